/*
 * Stand-in for Realm Java (io.realm:realm-android-library), whose native library exists only for
 * Android CPUs: an in-memory object store with the calls the app makes. Each app files directory is
 * one database, kept for the life of the process. Rows are copies keyed by the model's
 * @PrimaryKey; change listeners run on the looper of the thread that added them.
 */
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Realm {
    private static final Map<String, Realm> databases = new HashMap<>();
    private static Realm defaultInstance;

    final Map<Class<?>, List<RealmModel>> tables = new HashMap<>();
    /** Async queries and live results, told of each committed write. */
    final List<Runnable> observers = new ArrayList<>();

    public static synchronized void init(Context context) {
        String path = context.getFilesDir().getAbsolutePath();
        defaultInstance = databases.get(path);
        if (defaultInstance == null) {
            defaultInstance = new Realm();
            databases.put(path, defaultInstance);
        }
    }

    public static synchronized Realm getDefaultInstance() {
        if (defaultInstance == null) throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        return defaultInstance;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    public void executeTransaction(Transaction transaction) {
        synchronized (this) {
            // A throwing transaction keeps its partial writes here, whereas Realm cancels the
            // transaction and rolls them back.
            transaction.execute(this);
        }
        List<Runnable> toTell;
        synchronized (this) {
            toTell = new ArrayList<>(observers);
        }
        for (Runnable observer : toTell) observer.run();
    }

    /** The write lands later, on this thread's looper; a failure goes to onError. */
    public void executeTransactionAsync(Transaction transaction, Transaction.OnError onError) {
        // This runs on this thread's looper, whereas Realm runs it on a background thread.
        new Handler(Looper.myLooper()).post(() -> {
            try {
                executeTransaction(transaction);
            } catch (Throwable error) {
                onError.onError(error);
            }
        });
    }

    /** Adds a copy of the object, replacing the row with the same primary key. */
    public synchronized void insertOrUpdate(RealmModel object) {
        List<RealmModel> table = table(object.getClass());
        Field key = primaryKey(object.getClass());
        if (key != null) {
            Object id = read(key, object);
            table.removeIf(row -> Objects.equals(read(key, row), id));
        }
        table.add(copy(object));
    }

    public <E extends RealmModel> E copyFromRealm(E object) {
        return copy(object);
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        for (E object : objects) copies.add(copy(object));
        return copies;
    }

    /**
     * Nothing is released and the store stays usable, whereas a closed Realm throws
     * IllegalStateException when used.
     */
    public void close() {
    }

    synchronized List<RealmModel> table(Class<?> clazz) {
        return tables.computeIfAbsent(clazz, c -> new ArrayList<>());
    }

    static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) if (field.isAnnotationPresent(PrimaryKey.class)) return field;
        return null;
    }

    static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) continue;
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    /** Copies the fields of one object into another of the same class. */
    static <E> E copyInto(E from, E to) {
        for (Field field : fields(from.getClass())) {
            try {
                field.set(to, field.get(from));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return to;
    }

    @SuppressWarnings("unchecked")
    static <E> E copy(E object) {
        try {
            return copyInto(object, (E) object.getClass().getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public interface Transaction {
        void execute(Realm realm);

        interface OnError {
            void onError(Throwable error);
        }
    }
}
