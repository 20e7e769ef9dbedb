/* Stand-in for Realm's model base class (see Realm.java); stored objects are serializable. */
package io.realm;

import java.io.Serializable;

public abstract class RealmObject implements Serializable {
}
