/*
 * Describes the UserDao entity to the object store: its names, entity id 2, six persisted
 * properties with their ids, the cursor factory from UserDaoCursor, and an id getter. MyObjectBox
 * registers __INSTANCE, and UserDaoCursor reads its property ids from here.
 */
package com.espressif.recorder.android.objectbox;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class UserDao_ implements EntityInfo<UserDao> {
    public static final String __DB_NAME = "UserDao";
    public static final int __ENTITY_ID = 2;
    public static final String __ENTITY_NAME = "UserDao";
    public static final Class<UserDao> __ENTITY_CLASS = UserDao.class;
    public static final CursorFactory<UserDao> __CURSOR_FACTORY = new UserDaoCursor.Factory();
    static final UserDaoIdGetter __ID_GETTER = new UserDaoIdGetter();
    /**
     * __INSTANCE stays ahead of the Property fields because static initializers run in textual
     * order and every Property receives __INSTANCE. If it moved below them, they would get null.
     */
    public static final UserDao_ __INSTANCE = new UserDao_();
    public static final Property<UserDao> id = new Property(__INSTANCE, 0, 1, Long.TYPE, "id", true, "id");
    /**
     * The second argument is the position in __ALL_PROPERTIES and the third is the property id,
     * which must match MyObjectBox. uid is 7 and account is 8 there, so the ids need not follow
     * field order.
     */
    public static final Property<UserDao> uid = new Property(__INSTANCE, 1, 7, Integer.TYPE, "uid");
    public static final Property<UserDao> password = new Property(__INSTANCE, 2, 2, String.class, "password");
    public static final Property<UserDao> createAt = new Property(__INSTANCE, 3, 3, String.class, "createAt");
    public static final Property<UserDao> account = new Property(__INSTANCE, 4, 8, String.class, "account");
    public static final Property<UserDao> accessToken = new Property(__INSTANCE, 5, 6, String.class, "accessToken");
    public static final Property<UserDao>[] __ALL_PROPERTIES = new Property[]{id, uid, password, createAt, account, accessToken};
    public static final Property<UserDao> __ID_PROPERTY = id;

    static final class UserDaoIdGetter implements IdGetter<UserDao> {
        UserDaoIdGetter() {
        }

        public long getId(UserDao object) {
            return object.getId();
        }
    }

    public Property<UserDao>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<UserDao> getIdProperty() {
        return __ID_PROPERTY;
    }

    public String getDbName() {
        return "UserDao";
    }

    public Class<UserDao> getEntityClass() {
        return __ENTITY_CLASS;
    }

    public String getEntityName() {
        return "UserDao";
    }

    public int getEntityId() {
        // This has to stay equal to __ENTITY_ID and to UserDao's id(2, ...) in MyObjectBox.
        // getDbName and getEntityName must likewise match the entity name "UserDao" given there.
        return 2;
    }

    public CursorFactory<UserDao> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    public IdGetter<UserDao> getIdGetter() {
        return __ID_GETTER;
    }
}
