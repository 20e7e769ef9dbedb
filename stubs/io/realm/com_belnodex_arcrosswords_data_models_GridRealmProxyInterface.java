/* Stand-in for the accessor interface that Realm generates for the Grid model (see Realm.java). */
package io.realm;

public interface com_belnodex_arcrosswords_data_models_GridRealmProxyInterface {
    int realmGet$cols();

    int realmGet$num();

    int realmGet$rows();

    int realmGet$stars();

    RealmList realmGet$words();

    void realmSet$cols(int cols);

    void realmSet$num(int num);

    void realmSet$rows(int rows);

    void realmSet$stars(int stars);

    void realmSet$words(RealmList words);
}
