/*
 * Grid is a Realm-persisted crossword grid holding its row and column counts, its number, its
 * earned star count and its list of Word entries. Each public getter and setter routes through a
 * realmGet$/realmSet$ accessor. On an unmanaged instance those accessors read and write the plain
 * fields, while a Realm-managed proxy subclass overrides them to reach the database. Callers
 * should therefore use the getters and setters rather than the fields.
 */
package com.belnodex.arcrosswords.data.models;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.com_belnodex_arcrosswords_data_models_GridRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class Grid extends RealmObject implements com_belnodex_arcrosswords_data_models_GridRealmProxyInterface {

    private int rows;
    private int cols;
    private int num;
    /**
     * Although this field is public, a managed proxy does not keep its data here, so read the list
     * through getWords().
     */
    public RealmList<Word> words;
    private int stars;


    /**
     * The object context is injected only when this instance is a managed proxy; a plain new
     * Grid() skips the step and stays unmanaged.
     */
    public Grid() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getCols() {
        return realmGet$cols();
    }

    public int getNum() {
        return realmGet$num();
    }

    public int getRows() {
        return realmGet$rows();
    }

    public int getStars() {
        return realmGet$stars();
    }

    public RealmList<Word> getWords() {
        return realmGet$words();
    }

    public void setCols(int cols) {
        realmSet$cols(cols);
    }

    public void setNum(int num) {
        realmSet$num(num);
    }

    public void setRows(int rows) {
        realmSet$rows(rows);
    }

    public void setStars(int stars) {
        realmSet$stars(stars);
    }

    public void setWords(RealmList<Word> words) {
        realmSet$words(words);
    }

    @Override
    public int realmGet$cols() {
        return cols;
    }

    @Override
    public int realmGet$num() {
        return num;
    }

    @Override
    public int realmGet$rows() {
        return rows;
    }

    @Override
    public int realmGet$stars() {
        return stars;
    }

    @Override
    public RealmList realmGet$words() {
        return words;
    }

    @Override
    public void realmSet$cols(int cols) {
        this.cols = cols;
    }

    @Override
    public void realmSet$num(int num) {
        this.num = num;
    }

    @Override
    public void realmSet$rows(int rows) {
        this.rows = rows;
    }

    @Override
    public void realmSet$stars(int stars) {
        this.stars = stars;
    }

    @Override
    public void realmSet$words(RealmList words) {
        this.words = words;
    }

}
