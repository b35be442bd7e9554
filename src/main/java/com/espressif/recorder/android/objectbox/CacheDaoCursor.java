/*
 * Writes CacheDao entities into the object store. The store opens this cursor through the nested
 * factory for a given transaction. put sends every field in one native call, keyed by the property
 * ids held in CacheDao_, and then copies the returned id back onto the entity.
 */
package com.espressif.recorder.android.objectbox;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class CacheDaoCursor extends Cursor<CacheDao> {
    private static final CacheDao_.CacheDaoIdGetter ID_GETTER = CacheDao_.__ID_GETTER;
    private static final int __ID_iValue = CacheDao_.iValue.id;
    private static final int __ID_key = CacheDao_.key.id;
    private static final int __ID_lValue = CacheDao_.lValue.id;
    private static final int __ID_sValue = CacheDao_.sValue.id;

    /**
     * CacheDao_.__CURSOR_FACTORY hands this out so the store can open a cursor bound to a
     * transaction.
     */
    static final class Factory implements CursorFactory<CacheDao> {
        public Cursor<CacheDao> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new CacheDaoCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    public CacheDaoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, CacheDao_.__INSTANCE, boxStore);
    }

    public long getId(CacheDao entity) {
        return ID_GETTER.getId(entity);
    }

    public long put(CacheDao entity) {
        String key = entity.getKey();
        // A null field is sent with property id 0 instead of its real id, so that slot carries no
        // value. sValue, lValue and iValue follow the same rule.
        int __key = key != null ? __ID_key : 0;
        String sValue = entity.getSValue();
        int __sValue = sValue != null ? __ID_sValue : 0;
        Long lValue = entity.getLValue();
        int __lValue = lValue != null ? __ID_lValue : 0;
        Integer iValue = entity.getIValue();
        int i = iValue != null ? __ID_iValue : 0;
        // The boxed lValue and iValue are unboxed only when their id is non-zero, because unboxing
        // a null Long or Integer would throw NullPointerException.
        long id = collect313311(this.cursor, entity.getId(), 3, __key, key, __sValue, sValue, 0, null, 0, null, __lValue, __lValue != 0 ? lValue.longValue() : 0, i, i != 0 ? iValue.intValue() : 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0.0f, 0, 0.0d);
        entity.setId(id);
        return id;
    }
}
