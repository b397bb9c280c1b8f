/*
 * ORMLite table favorite_table that reuses every RecentlyReadTable column under its own name.
 */
package com.caldalia.reader.entity.table;

import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "favorite_table")
public class FavoriteTable extends RecentlyReadTable {

    public FavoriteTable(String data, int localType) {
        super(data, localType);
    }

    /**
     * ORMLite builds rows read back through this no-argument constructor.
     */
    public FavoriteTable() {
    }

}
