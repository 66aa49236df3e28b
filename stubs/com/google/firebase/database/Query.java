// Stand-in for Firebase Realtime Database (firebase-database 19.x), not the real library.
// A Query reads the children of one location of the in-memory store: ordered by a child's value
// (orderByChild) or by key, then cut to the range startAt / endAt, then to the first or
// last n (limitToFirst / limitToLast), the same order of steps as the real database. Each call
// returns a new Query; listeners get the answer on the main thread.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Query {

    private static final Object NONE = new Object();

    final String path;
    private final String orderChild;
    private final Object start;
    private final Object end;
    private final int limit;
    private final boolean fromLast;

    Query(String path) {
        this(path, null, NONE, NONE, 0, false);
    }

    private Query(String path, String orderChild, Object start, Object end, int limit, boolean fromLast) {
        this.path = path;
        this.orderChild = orderChild;
        this.start = start;
        this.end = end;
        this.limit = limit;
        this.fromLast = fromLast;
    }

    public Query orderByChild(String path) {
        return new Query(this.path, path, start, end, limit, fromLast);
    }

    public Query startAt(String value) {
        return new Query(path, orderChild, value, end, limit, fromLast);
    }

    public Query startAt(double value) {
        return new Query(path, orderChild, value, end, limit, fromLast);
    }

    public Query endAt(String value) {
        return new Query(path, orderChild, start, value, limit, fromLast);
    }

    public Query endAt(double value) {
        return new Query(path, orderChild, start, value, limit, fromLast);
    }

    public Query limitToFirst(int limit) {
        return new Query(path, orderChild, start, end, limit, false);
    }

    public Query limitToLast(int limit) {
        return new Query(path, orderChild, start, end, limit, true);
    }

    /** Calls onDataChange once with what the location holds now. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        MemoryStore.addValueListener(this, listener);
    }

    private boolean isPlain() {
        return orderChild == null && start == NONE && end == NONE && limit == 0;
    }

    /** The answer as detached data (caller holds MemoryStore.LOCK). */
    Object evaluate() {
        Object node = MemoryStore.nodeAt(path);
        if (isPlain() || !(node instanceof Map)) {
            return isPlain() ? MemoryStore.copy(node) : null;
        }
        List<Map.Entry<?, ?>> children = new ArrayList<Map.Entry<?, ?>>(((Map<?, ?>) node).entrySet());
        Collections.sort(children, new Comparator<Map.Entry<?, ?>>() {
            @Override
            public int compare(Map.Entry<?, ?> a, Map.Entry<?, ?> b) {
                int c = compareValues(orderValue(a), orderValue(b));
                return c != 0 ? c : MemoryStore.KEY_ORDER.compare((String) a.getKey(), (String) b.getKey());
            }
        });
        List<Map.Entry<?, ?>> inRange = new ArrayList<>();
        for (Map.Entry<?, ?> e : children) {
            Object v = orderValue(e);
            if (start != NONE && compareValues(v, start) < 0) {
                continue;
            }
            if (end != NONE && compareValues(v, end) > 0) {
                continue;
            }
            inRange.add(e);
        }
        if (limit > 0 && inRange.size() > limit) {
            inRange = fromLast ? inRange.subList(inRange.size() - limit, inRange.size()) : inRange.subList(0, limit);
        }
        if (inRange.isEmpty()) {
            return null;
        }
        LinkedHashMap<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<?, ?> e : inRange) {
            out.put((String) e.getKey(), MemoryStore.copy(e.getValue()));
        }
        return out;
    }

    /** The value a child is ordered by: the named grandchild, or the key when no child was named. */
    private Object orderValue(Map.Entry<?, ?> child) {
        if (orderChild == null) {
            return child.getKey();
        }
        Object v = child.getValue();
        for (String key : MemoryStore.segments(orderChild)) {
            v = v instanceof Map ? ((Map<?, ?>) v).get(key) : null;
        }
        return v;
    }

    /** The database's order of values: missing, false, true, numbers, strings, then objects. */
    private static int compareValues(Object a, Object b) {
        int c = Integer.compare(rank(a), rank(b));
        if (c != 0) {
            return c;
        }
        if (a instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof String) {
            return ((String) a).compareTo((String) b);
        }
        return 0;
    }

    private static int rank(Object v) {
        if (v == null) {
            return 0;
        }
        if (v instanceof Boolean) {
            return ((Boolean) v) ? 2 : 1;
        }
        if (v instanceof Number) {
            return 3;
        }
        if (v instanceof String) {
            return 4;
        }
        return 5;
    }
}
