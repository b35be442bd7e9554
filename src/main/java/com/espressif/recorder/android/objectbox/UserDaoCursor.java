/*
 * Writes UserDao entities into the object store. The nested factory lets the store open this
 * cursor for each transaction. put sends the four string fields and then the uid in two native
 * calls, keyed by property ids from UserDao_, and writes the returned id back onto the entity.
 */
package com.espressif.recorder.android.objectbox;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class UserDaoCursor extends Cursor<UserDao> {
    private static final UserDao_.UserDaoIdGetter ID_GETTER = UserDao_.__ID_GETTER;
    private static final int __ID_accessToken = UserDao_.accessToken.id;
    private static final int __ID_account = UserDao_.account.id;
    private static final int __ID_createAt = UserDao_.createAt.id;
    private static final int __ID_password = UserDao_.password.id;
    private static final int __ID_uid = UserDao_.uid.id;

    static final class Factory implements CursorFactory<UserDao> {
        public Cursor<UserDao> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new UserDaoCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    public UserDaoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, UserDao_.__INSTANCE, boxStore);
    }

    public long getId(UserDao entity) {
        return ID_GETTER.getId(entity);
    }

    public long put(UserDao entity) {
        String password = entity.getPassword();
        // A null string is sent with property id 0 rather than its real id, so that slot carries
        // no value. password, createAt, account and accessToken each follow this rule.
        int __password = password != null ? __ID_password : 0;
        String createAt = entity.getCreateAt();
        int __createAt = createAt != null ? __ID_createAt : 0;
        String account = entity.getAccount();
        int __account = account != null ? __ID_account : 0;
        String accessToken = entity.getAccessToken();
        int __accessToken = accessToken != null ? __ID_accessToken : 0;
        // First pass collects the string properties, second pass completes the put with the numeric ones
        collect400000(this.cursor, 0, 1, __password, password, __createAt, createAt, __account, account, __accessToken, accessToken);
        // uid is a primitive int, so it is always sent with its real id and needs no null check.
        // This second call, not the first, receives the entity's current id, and its return value
        // becomes the entity's id.
        long id = collect004000(this.cursor, entity.getId(), 2, __ID_uid, entity.getUid(), 0, 0, 0, 0, 0, 0);
        entity.setId(id);
        return id;
    }
}
