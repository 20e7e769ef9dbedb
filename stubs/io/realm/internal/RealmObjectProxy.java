/*
 * Stand-in for Realm's managed-object marker (see ../Realm.java). The stand-in stores plain
 * objects, so no model is ever such a proxy.
 */
package io.realm.internal;

/**
 * Declares only the context-injection method, unlike Realm's interface, which also declares
 * realmGet$proxyState.
 */
public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
