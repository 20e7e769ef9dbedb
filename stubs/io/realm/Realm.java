/*
 * Stand-in for the Realm database (io.realm), whose library carries only Android-native code and
 * can't run on this JVM. It keeps the stored objects in memory and writes them all to one file in
 * the app's files folder after every transaction; the next start, or the next instance after the
 * last one was closed, reads them back. Only the members that the game calls are here.
 */
package io.realm;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.ArrayList;
import java.util.HashMap;

public class Realm {

    private static File defaultFile;
    private static Realm defaultInstance;
    private static int openCount;

    private final File file;
    private HashMap<String, ArrayList<RealmObject>> tables = new HashMap<>();

    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm(File file) {
        this.file = file;
        if (file.exists()) read();
    }

    public static void init(Context context) {
        defaultFile = new File(context.getFilesDir(), "default.realm");
        defaultInstance = null;
        openCount = 0;
    }

    /** Each instance that this gives is to be closed once. */
    public static Realm getDefaultInstance() {
        if (defaultFile == null) throw new IllegalStateException("Call Realm.init(Context) first");
        if (defaultInstance == null) defaultInstance = new Realm(defaultFile);
        openCount++;
        return defaultInstance;
    }

    /** Closing the last open instance lets its objects go. */
    public void close() {
        // One count is shared by all threads here, while Realm counts open instances per thread.
        if (--openCount == 0) defaultInstance = null;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(table(clazz));
    }

    /** Stores the object itself, so later changes to it inside a transaction are stored too. */
    public <E extends RealmObject> E copyToRealm(E object) {
        table(object.getClass()).add(object);
        return object;
    }

    /**
     * Stored objects change whenever they are set, even outside a transaction, where Realm throws.
     * A transaction that throws skips the write but keeps its changes, where Realm rolls them
     * back.
     */
    public void executeTransaction(Transaction transaction) {
        transaction.execute(this);
        write();
    }

    @SuppressWarnings("unchecked")
    private <E> ArrayList<E> table(Class<?> clazz) {
        return (ArrayList<E>) tables.computeIfAbsent(clazz.getName(), name -> new ArrayList<>());
    }

    private void write() {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(tables);
        } catch (IOException e) {
            throw new IllegalStateException("Can't write " + file, e);
        }
    }

    @SuppressWarnings("unchecked")
    private void read() {
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file)) {
            @Override
            protected Class<?> resolveClass(ObjectStreamClass desc) throws ClassNotFoundException {
                return Class.forName(desc.getName(), false, Realm.class.getClassLoader());
            }
        }) {
            tables = (HashMap<String, ArrayList<RealmObject>>) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("Can't read " + file, e);
        }
    }
}
