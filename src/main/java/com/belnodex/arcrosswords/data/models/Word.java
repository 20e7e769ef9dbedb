/*
 * Word is a Realm-persisted record of six String fields and three int fields that can also be
 * passed between Android components as a Parcelable. Accessors go through the realmGet$/realmSet$
 * methods, so the same code works for unmanaged instances and managed proxies. writeToParcel and
 * the Parcel constructor form a pair: the constructor rebuilds an instance by reading values in
 * exactly the order writeToParcel writes them.
 */
package com.belnodex.arcrosswords.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;
import io.realm.com_belnodex_arcrosswords_data_models_WordRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class Word extends RealmObject implements Parcelable, com_belnodex_arcrosswords_data_models_WordRealmProxyInterface {

    private String t;
    private String k;
    private int c;
    private int r;
    private int d;
    private String q;
    private String a;
    private String l;
    private String s;

    /**
     * Android looks up the static Parcelable factory under this exact name when it recreates Word
     * instances from a Parcel.
     */
    public static final Creator<Word> CREATOR = new WordCreator();


    public String getA() {
        return realmGet$a();
    }

    public int getC() {
        return realmGet$c();
    }

    public int getD() {
        return realmGet$d();
    }


    public String getK() {
        return realmGet$k();
    }

    public String getL() {
        return realmGet$l();
    }

    public String getQ() {
        return realmGet$q();
    }


    public int getR() {
        return realmGet$r();
    }

    public String getS() {

        return realmGet$s();
    }

    public String getT() {

        return realmGet$t();
    }

    public void setA(String a) {
        realmSet$a(a);
    }

    public void setC(int c) {
        realmSet$c(c);
    }

    public void setD(int d) {
        realmSet$d(d);
    }

    public void setK(String k) {
        realmSet$k(k);
    }

    public void setL(String l) {
        realmSet$l(l);
    }

    public void setQ(String q) {
        realmSet$q(q);
    }

    public void setR(int r) {
        realmSet$r(r);
    }

    public void setS(String s) {
        realmSet$s(s);
    }

    public void setT(String t) {
        realmSet$t(t);
    }



    /**
     * No file descriptors are written to the parcel, so no special content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes t, k, c, r, d, q, a, l and s in that order. A Parcel carries no field names, so the
     * Word(Parcel) constructor must read the same types in the same sequence. Adding, removing or
     * reordering a field here needs the same change there, or every later value is read into the
     * wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(realmGet$t());
        dest.writeString(realmGet$k());
        dest.writeInt(realmGet$c());
        dest.writeInt(realmGet$r());
        dest.writeInt(realmGet$d());
        dest.writeString(realmGet$q());
        dest.writeString(realmGet$a());
        dest.writeString(realmGet$l());
        dest.writeString(realmGet$s());
    }

    /**
     * The context is injected only for managed proxies; a plain new Word() is unmanaged and keeps
     * its values in its own fields.
     */
    public Word() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Values are read back in writeToParcel order: four Strings and three ints at matching
     * positions, then four more Strings. The instance built here keeps that data in its own
     * fields.
     */
    protected Word(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$t(in.readString());
        realmSet$k(in.readString());
        realmSet$c( in.readInt());
        realmSet$r( in.readInt());
        realmSet$d( in.readInt());
        realmSet$q(in.readString());
        realmSet$a(in.readString());
        realmSet$l(in.readString());
        realmSet$s(in.readString());
    }




    /**
     * These accessors touch the fields directly and a managed proxy overrides them. That is why
     * the public getters and setters and writeToParcel give correct values for both kinds of
     * instance.
     */
    @Override
    public String realmGet$a() {
        return a;
    }

    @Override
    public int realmGet$c() {
        return c;
    }

    @Override
    public int realmGet$d() {
        return d;
    }

    @Override
    public String realmGet$k() {
        return k;
    }

    @Override
    public String realmGet$l() {
        return l;
    }

    @Override
    public String realmGet$q() {
        return q;
    }

    @Override
    public int realmGet$r() {
        return r;
    }

    @Override
    public String realmGet$s() {
        return s;
    }

    @Override
    public String realmGet$t() {
        return t;
    }

    @Override
    public void realmSet$a(String a) {
        this.a = a;
    }

    @Override
    public void realmSet$c(int c) {
        this.c = c;
    }

    @Override
    public void realmSet$d(int d) {
        this.d = d;
    }

    @Override
    public void realmSet$k(String k) {
        this.k = k;
    }

    @Override
    public void realmSet$l(String l) {
        this.l = l;
    }

    @Override
    public void realmSet$q(String q) {
        this.q = q;
    }

    @Override
    public void realmSet$r(int r) {
        this.r = r;
    }

    @Override
    public void realmSet$s(String s) {
        this.s = s;
    }

    @Override
    public void realmSet$t(String t) {
        this.t = t;
    }

}
