/*
 * Describes the CacheDao entity to the object store: its names, its entity id, its five persisted
 * properties with their ids, the cursor factory that CacheDaoCursor supplies, and an id getter.
 * MyObjectBox registers __INSTANCE, and CacheDaoCursor reads its property ids from here.
 */
package com.espressif.recorder.android.objectbox;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class CacheDao_ implements EntityInfo<CacheDao> {
    public static final String __DB_NAME = "CacheDao";
    public static final int __ENTITY_ID = 1;
    public static final String __ENTITY_NAME = "CacheDao";
    public static final Class<CacheDao> __ENTITY_CLASS = CacheDao.class;
    public static final CursorFactory<CacheDao> __CURSOR_FACTORY = new CacheDaoCursor.Factory();
    static final CacheDaoIdGetter __ID_GETTER = new CacheDaoIdGetter();
    /**
     * __INSTANCE must be initialized before the Property fields below it. Static initializers run
     * in textual order and each Property receives __INSTANCE, so if this line moved later they
     * would get null.
     */
    public static final CacheDao_ __INSTANCE = new CacheDao_();
    public static final Property<CacheDao> id = new Property(__INSTANCE, 0, 1, Long.TYPE, "id", true, "id");
    /**
     * The second argument is the position in __ALL_PROPERTIES, from 0 for id to 4 for sValue. The
     * third argument is the property id, which must match MyObjectBox: key is 2 there and sValue
     * is 5.
     */
    public static final Property<CacheDao> key = new Property(__INSTANCE, 1, 2, String.class, "key");
    public static final Property<CacheDao> iValue = new Property(__INSTANCE, 2, 3, Integer.class, "iValue");
    public static final Property<CacheDao> lValue = new Property(__INSTANCE, 3, 4, Long.class, "lValue");
    public static final Property<CacheDao> sValue = new Property(__INSTANCE, 4, 5, String.class, "sValue");
    public static final Property<CacheDao>[] __ALL_PROPERTIES = new Property[]{id, key, iValue, lValue, sValue};
    public static final Property<CacheDao> __ID_PROPERTY = id;

    static final class CacheDaoIdGetter implements IdGetter<CacheDao> {
        CacheDaoIdGetter() {
        }

        public long getId(CacheDao object) {
            return object.getId();
        }
    }

    public Property<CacheDao>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<CacheDao> getIdProperty() {
        return __ID_PROPERTY;
    }

    public String getDbName() {
        return "CacheDao";
    }

    public Class<CacheDao> getEntityClass() {
        return __ENTITY_CLASS;
    }

    public String getEntityName() {
        return "CacheDao";
    }

    /**
     * This must stay equal to __ENTITY_ID and to the id(1, ...) given to CacheDao in MyObjectBox.
     * getDbName and getEntityName likewise repeat the name "CacheDao" used there.
     */
    public int getEntityId() {
        return 1;
    }

    public CursorFactory<CacheDao> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    public IdGetter<CacheDao> getIdGetter() {
        return __ID_GETTER;
    }
}
