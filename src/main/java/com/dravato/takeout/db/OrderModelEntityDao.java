/*
 * Maps OrderModelEntity objects to and from rows of ORDER_MODEL_ENTITY. AbstractDao calls
 * bindValues on insert and update, readKey and readEntity when it loads rows, and
 * updateKeyAfterInsert once an insert returns a row id. GreenDaoManager's open helper calls
 * createTable and dropTable to build and rebuild the schema. Column order 0 to 4 must agree across
 * Properties, the CREATE TABLE text and the cursor offsets in readEntity. Bind positions are the
 * same order plus one. The order list passes through OrderBeanListConverter and is stored as JSON
 * text.
 */
package com.dravato.takeout.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravato.takeout.module.order.bean.OrderBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.List;

/**
 * greenDAO DAO for table "ORDER_MODEL_ENTITY" (OrderModelEntity), written by hand in the form
 * greenDAO's generator gives. Queries, inserts and deletes come from AbstractDao.
 */
public class OrderModelEntityDao extends AbstractDao<OrderModelEntity, Long> {

    /**
     * The same name is written out literally in the createTable and dropTable SQL, so renaming it
     * means changing all three.
     */
    public static final String TABLENAME = "ORDER_MODEL_ENTITY";

    /**
     * Properties of entity OrderModelEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The arguments are the ordinal (the column's offset in readEntity), the Java type, the
         * entity field, the primary key flag and the column name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property StoreNo = new Property(1, String.class, "storeNo", false, "STORE_NO");
        public final static Property OrderType = new Property(2, String.class, "orderType", false, "ORDER_TYPE");
        public final static Property Page = new Property(3, int.class, "page", false, "PAGE");
        /**
         * Declared as String.class because the column holds the converter's JSON text, not the
         * list.
         */
        public final static Property OrderBeanList = new Property(4, String.class, "orderBeanList", false, "ORDER_BEAN_LIST");
    }

    private final OrderModelEntity.OrderBeanListConverter orderBeanListConverter =
            new OrderModelEntity.OrderBeanListConverter();

    public OrderModelEntityDao(DaoConfig config) {
        super(config);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // GreenDaoManager.onCreate passes false, so CREATE TABLE runs without IF NOT EXISTS and
        // fails if the table is already there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // PAGE is NOT NULL because page is a primitive int. The other columns accept NULL, which
        // bindValues leaves for null fields.
        db.execSQL("CREATE TABLE " + constraint + "\"ORDER_MODEL_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"STORE_NO\" TEXT," + // 1: storeNo
                "\"ORDER_TYPE\" TEXT," + // 2: orderType
                "\"PAGE\" INTEGER NOT NULL ," + // 3: page
                "\"ORDER_BEAN_LIST\" TEXT);"); // 4: orderBeanList
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // onUpgrade passes true, so a database that lacks the table does not fail the upgrade.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ORDER_MODEL_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OrderModelEntity entity) {
        // The statement is reused across entities. Without clearing, a parameter skipped below for
        // a null field would keep the previous entity's value instead of NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves _id NULL, so SQLite assigns a new row id on insert.
            stmt.bindLong(1, id);
        }

        String storeNo = entity.getStoreNo();
        if (storeNo != null) {
            stmt.bindString(2, storeNo);
        }

        String orderType = entity.getOrderType();
        if (orderType != null) {
            stmt.bindString(3, orderType);
        }
        // Always bound, since an int cannot be null.
        stmt.bindLong(4, entity.getPage());

        List<OrderBean> orderBeanList = entity.getOrderBeanList();
        if (orderBeanList != null) {
            // A null list is left unbound and is stored as NULL. It reads back as null, not as an
            // empty list.
            stmt.bindString(5, orderBeanListConverter.convertToDatabaseValue(orderBeanList));
        }
    }

    /**
     * Mirrors the DatabaseStatement overload; a new column has to be bound in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, OrderModelEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String storeNo = entity.getStoreNo();
        if (storeNo != null) {
            stmt.bindString(2, storeNo);
        }

        String orderType = entity.getOrderType();
        if (orderType != null) {
            stmt.bindString(3, orderType);
        }
        stmt.bindLong(4, entity.getPage());

        List<OrderBean> orderBeanList = entity.getOrderBeanList();
        if (orderBeanList != null) {
            stmt.bindString(5, orderBeanListConverter.convertToDatabaseValue(orderBeanList));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor. It is 0 for a plain query and
        // greater when other columns come first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public OrderModelEntity readEntity(Cursor cursor, int offset) {
        // Each nullable column is checked with isNull, because getLong or getString on NULL would
        // give 0 or null rather than a clean null for every type. PAGE is NOT NULL, so it is read
        // directly.
        OrderModelEntity entity = new OrderModelEntity( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // storeNo
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // orderType
                cursor.getInt(offset + 3), // page
                cursor.isNull(offset + 4) ? null : orderBeanListConverter.convertToEntityProperty(cursor.getString(offset + 4)) // orderBeanList
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, OrderModelEntity entity, int offset) {
        // Same reads as the constructor form, but they refill an entity that already exists in
        // place.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStoreNo(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOrderType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPage(cursor.getInt(offset + 3));
        entity.setOrderBeanList(cursor.isNull(offset + 4) ? null : orderBeanListConverter.convertToEntityProperty(cursor.getString(offset + 4)));
    }

    @Override
    protected final Long updateKeyAfterInsert(OrderModelEntity entity, long rowId) {
        // Copies the new row id into the entity, so a later update or delete finds the same row by
        // key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(OrderModelEntity entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(OrderModelEntity entity) {
        // A null id marks an entity that has no row yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows AbstractDao to update and refresh stored entities of this type.
        return true;
    }
}
