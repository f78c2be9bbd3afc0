/*
 * Moves the product table from schema version 1 to 2 by building a new table with the same ten
 * columns. It copies every row into it, drops the old table, renames the new one and then calls
 * the spec's onPostMigrate.
 */
package com.talreza.android.product.data.local.room;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class ProductMigration1To2 extends Migration {
    /**
     * Each migration object owns its own callback instance.
     */
    public final AutoMigrationSpec callback = new ProductDatabase.ProductDatabaseCallback();
    public ProductMigration1To2() {
        super(1, 2);
    }
    @Override
    public void migrate(SupportSQLiteDatabase db) {
        // Rebuilds the product table and copies every column into it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `_new_product` (`id` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `sort_order` INTEGER NOT NULL, `thumb_url` TEXT NOT NULL, `image_url` TEXT NOT NULL, `category_id` TEXT, `billing` TEXT, PRIMARY KEY(`id`))");
        // The column lists on both sides are in the same order, so each value lands in its own
        // column; the copy assumes each id is unique under the primary key.
        db.execSQL("INSERT INTO `_new_product` (`thumb_url`,`updated_at`,`category_id`,`image_url`,`name`,`created_at`,`description`,`id`,`sort_order`,`billing`) SELECT `thumb_url`,`updated_at`,`category_id`,`image_url`,`name`,`created_at`,`description`,`id`,`sort_order`,`billing` FROM `product`");
        db.execSQL("DROP TABLE `product`");
        // The rename must follow the drop, since `product` would otherwise still exist.
        db.execSQL("ALTER TABLE `_new_product` RENAME TO `product`");
        callback.onPostMigrate(db);
    }
}
