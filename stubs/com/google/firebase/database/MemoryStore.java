// Stand-in for Firebase Realtime Database (firebase-database 19.x), not the real library.
// The in-memory store behind FirebaseDatabase: one tree per process (maps of children, leaves of
// String, Long, Double or Boolean) and the order in which children are listed. Callbacks go to the main looper, as the real SDK delivers them.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class MemoryStore {

    private MemoryStore() {
    }

    /** Keys that read as 32-bit integers come first, in numeric order; the rest follow by text. */
    static final Comparator<String> KEY_ORDER = new Comparator<String>() {
        @Override
        public int compare(String a, String b) {
            Integer ia = intKey(a);
            Integer ib = intKey(b);
            if (ia != null && ib != null) {
                int c = Integer.compare(ia, ib);
                return c != 0 ? c : a.compareTo(b);
            }
            if (ia != null) {
                return -1;
            }
            if (ib != null) {
                return 1;
            }
            return a.compareTo(b);
        }
    };

    static final Object LOCK = new Object();
    private static Object root = null;

    static {
        reset();
    }

    static Integer intKey(String key) {
        if (!key.matches("-?(0|[1-9][0-9]{0,9})") || key.equals("-0")) {
            return null;
        }
        try {
            return Integer.valueOf(key);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Back to what the real server holds for the app: the version flag, no update due. */
    static void reset() {
        synchronized (LOCK) {
            root = null;
            put("version/kontrol", "0-0-com.seldevia.wordgame");
        }
    }

    /** Splits "a/b//c/" into [a, b, c]. */
    static List<String> segments(String path) {
        List<String> out = new ArrayList<>();
        for (String part : path.split("/")) {
            if (!part.isEmpty()) {
                out.add(part);
            }
        }
        return out;
    }

    static String join(String parent, String child) {
        StringBuilder sb = new StringBuilder();
        for (String part : segments(parent + "/" + child)) {
            if (sb.length() > 0) {
                sb.append('/');
            }
            sb.append(part);
        }
        return sb.toString();
    }

    /**
     * Turns a written value into the stored form: whole numbers become Long, other numbers
     * Double, maps become subtrees (empty ones vanish), lists become subtrees keyed "0", "1", ...,
     * ServerValue.TIMESTAMP becomes the current time; null means "no value".
     */
    static Object normalize(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Double || value instanceof Float) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) value;
            if (map.size() == 1 && "timestamp".equals(map.get(".sv"))) {
                return System.currentTimeMillis();
            }
            TreeMap<String, Object> node = new TreeMap<>(KEY_ORDER);
            for (Map.Entry<?, ?> e : map.entrySet()) {
                Object child = normalize(e.getValue());
                if (child != null) {
                    node.put(String.valueOf(e.getKey()), child);
                }
            }
            return node.isEmpty() ? null : node;
        }
        if (value instanceof List) {
            TreeMap<String, Object> node = new TreeMap<>(KEY_ORDER);
            List<?> list = (List<?>) value;
            for (int i = 0; i < list.size(); i++) {
                Object child = normalize(list.get(i));
                if (child != null) {
                    node.put(String.valueOf(i), child);
                }
            }
            return node.isEmpty() ? null : node;
        }
        throw new IllegalArgumentException("The database stand-in stores only String, Number, Boolean, "
                + "Map and List values, not " + value.getClass().getName());
    }

    /** The stored node at path, or null; the caller holds LOCK and must not change it. */
    static Object nodeAt(String path) {
        Object node = root;
        for (String key : segments(path)) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    /** A detached copy of a stored node, its children kept in their order. */
    static Object copy(Object node) {
        if (!(node instanceof Map)) {
            return node;
        }
        LinkedHashMap<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet()) {
            out.put((String) e.getKey(), copy(e.getValue()));
        }
        return out;
    }

    /** Writes an already normalized value at path (null removes it). */
    static void write(String path, Object normalized) {
        synchronized (LOCK) {
            put(path, normalized);
        }
    }

    @SuppressWarnings("unchecked")
    private static void put(String path, Object value) {
        List<String> keys = segments(path);
        if (keys.isEmpty()) {
            root = value;
            return;
        }
        if (!(root instanceof TreeMap)) {
            if (value == null) {
                return;
            }
            root = new TreeMap<String, Object>(KEY_ORDER);
        }
        List<TreeMap<String, Object>> parents = new ArrayList<>();
        TreeMap<String, Object> node = (TreeMap<String, Object>) root;
        for (int i = 0; i < keys.size() - 1; i++) {
            parents.add(node);
            Object next = node.get(keys.get(i));
            if (!(next instanceof TreeMap)) {
                if (value == null) {
                    return;
                }
                next = new TreeMap<String, Object>(KEY_ORDER);
                node.put(keys.get(i), next);
            }
            node = (TreeMap<String, Object>) next;
        }
        if (value == null) {
            node.remove(keys.get(keys.size() - 1));
        } else {
            node.put(keys.get(keys.size() - 1), value);
        }
        // A node left without children no longer exists.
        for (int i = parents.size() - 1; i >= 0 && node.isEmpty(); i--) {
            parents.get(i).remove(keys.get(i));
            node = parents.get(i);
        }
        if (node == root && node.isEmpty()) {
            root = null;
        }
    }

    static void addValueListener(Query query, ValueEventListener listener) {
        Runnable delivery;
        synchronized (LOCK) {
            delivery = delivery(query, listener, query.evaluate());
        }
        new Handler(Looper.getMainLooper()).post(delivery);
    }

    private static Runnable delivery(Query query, final ValueEventListener listener, Object value) {
        final DataSnapshot snapshot = new DataSnapshot(new DatabaseReference(query.path), value);
        return new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(snapshot);
            }
        };
    }
}
