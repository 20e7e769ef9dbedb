/* Stand-in for Realm's list (see Realm.java): a plain list stored with the object holding it. */
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
}
