/* Stand-in for the accessor interface that Realm generates for the Word model (see Realm.java). */
package io.realm;

public interface com_belnodex_arcrosswords_data_models_WordRealmProxyInterface {
    String realmGet$a();

    int realmGet$c();

    int realmGet$d();

    String realmGet$k();

    String realmGet$l();

    String realmGet$q();

    int realmGet$r();

    String realmGet$s();

    String realmGet$t();

    void realmSet$a(String a);

    void realmSet$c(int c);

    void realmSet$d(int d);

    void realmSet$k(String k);

    void realmSet$l(String l);

    void realmSet$q(String q);

    void realmSet$r(int r);

    void realmSet$s(String s);

    void realmSet$t(String t);
}
