/*
 * Builds the store's schema and the builder that opens the store. getModel describes both
 * entities, their properties and their index ids through a ModelBuilder and serializes the result.
 * builder wraps those bytes in a BoxStoreBuilder and registers the CacheDao_ and UserDao_
 * metadata, whose entity and property ids must match this schema.
 */
package com.espressif.recorder.android.objectbox;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

public class MyObjectBox {
    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(CacheDao_.__INSTANCE);
        builder.entity(UserDao_.__INSTANCE);
        return builder;
    }

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // The last-used entity and index pairs repeat the highest ones declared below: UserDao's
        // id(2, ...) and uid's indexId(2, ...). No relations are declared, so the relation pair is
        // 0.
        modelBuilder.lastEntityId(2, 9206021600826750490L);
        modelBuilder.lastIndexId(2, 7879366738834196663L);
        modelBuilder.lastRelationId(0, 0L);
        // Each entity is closed with entityDone before the next one starts, and build runs only
        // after both entities are done.
        buildEntityCacheDao(modelBuilder);
        buildEntityUserDao(modelBuilder);
        return modelBuilder.build();
    }

    private static void buildEntityCacheDao(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("CacheDao");
        entityBuilder.id(1, 3818881144159090583L).lastPropertyId(5, 8867549244577603004L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 3607547418810311673L).flags(1);
        entityBuilder.property("key", 9).id(2, 3868367578368748831L).flags(2080).indexId(1, 2268977203607097202L);
        entityBuilder.property("iValue", 5).id(3, 8586608857861946131L).flags(2);
        entityBuilder.property("lValue", 6).id(4, 789611161196289799L).flags(2);
        entityBuilder.property("sValue", 9).id(5, 8867549244577603004L);
        entityBuilder.entityDone();
    }

    private static void buildEntityUserDao(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("UserDao");
        // lastPropertyId 8 matches account's id. The property ids here are 1, 7, 2, 3, 8 and 6, so
        // no UserDao property uses 4 or 5.
        entityBuilder.id(2, 9206021600826750490L).lastPropertyId(8, 6900214327018885475L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 8401317948771948545L).flags(1);
        entityBuilder.property("uid", 5).id(7, 917810561155139254L).flags(40).indexId(2, 7879366738834196663L);
        entityBuilder.property("password", 9).id(2, 8976428354700922414L);
        entityBuilder.property("createAt", 9).id(3, 6652033441487539744L);
        entityBuilder.property("account", 9).id(8, 6900214327018885475L);
        entityBuilder.property("accessToken", 9).id(6, 8578142432282022535L);
        entityBuilder.entityDone();
    }
}
