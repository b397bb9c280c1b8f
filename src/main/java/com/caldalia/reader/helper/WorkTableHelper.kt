/*
 * Keeps four ORMLite DAOs, for recently read, recently deleted, conversion and favorite rows, and
 * wraps each in small query, insert, update and delete helpers that callers reach through the
 * companion object. The method suffix tells the table: R for recently read, D for recently
 * deleted, C for conversion, F for favorites. Each DAO is created lazily from DatabaseHelper with
 * the context from Utils the first time a method touches it, so no setup call is needed first.
 * Int-returning helpers report row counts on success, -1 after an SQLException and -2 after any
 * other exception, while list queries return an empty list on failure or empty input. Folder-style
 * removal runs a LIKE prefix query and then narrows the hits with isUnderPath.
 */
package com.caldalia.reader.helper

import android.text.TextUtils
import com.j256.ormlite.dao.Dao
import com.caldalia.reader.entity.table.ConvertTable
import com.caldalia.reader.entity.table.FavoriteTable
import com.caldalia.reader.entity.table.RecentlyDeletedTable
import com.caldalia.reader.entity.table.RecentlyReadTable
import me.goldze.mvvmhabit.utils.Utils
import java.sql.SQLException

/**
 * The private constructor means no instances exist; all state and behaviour sit in the companion
 * object.
 */
class WorkTableHelper private constructor() {
    companion object {
        /** For Java callers that write WorkTableHelper.Companion.getInstance(). */
        fun getInstance() = this

        /**
         * The lazy delegate uses Kotlin's synchronized mode by default, so the DAO is fetched
         * once, on the first call that reads it, even when threads race.
         */
        private val readDao: Dao<RecentlyReadTable, Int> by lazy {
            DatabaseHelper.getInstance(Utils.getContext()).getDao(RecentlyReadTable::class.java)
        }

        private val deleteDao: Dao<RecentlyDeletedTable, Int> by lazy {
            DatabaseHelper.getInstance(Utils.getContext()).getDao(RecentlyDeletedTable::class.java)
        }

        private val convertDao: Dao<ConvertTable, Int> by lazy {
            DatabaseHelper.getInstance(Utils.getContext()).getDao(ConvertTable::class.java)
        }

        private val favoriteDao: Dao<FavoriteTable, Int> by lazy {
            DatabaseHelper.getInstance(Utils.getContext()).getDao(FavoriteTable::class.java)
        }

        /** True when rowPath equals path or lies under path as a folder. */
        private fun isUnderPath(rowPath: String?, path: String?): Boolean {
            // A null on either side never matches, so rows whose path column is null are never
            // treated as under any folder.
            if (rowPath == null || path == null) return false
            if (rowPath == path) return true
            // For path "/sd/doc" the prefix becomes "/sd/doc/", so "/sd/doc/a.pdf" matches and
            // "/sd/docs/a.pdf" does not; for path "/sd/doc/" the prefix is used as is, so a row
            // stored as "/sd/doc" is neither equal nor prefixed and is not matched.
            val prefix = if (path.endsWith("/")) path else "$path/"
            return rowPath.startsWith(prefix)
        }

        /**
         * 添加一条数据，或更新时间
         */
        fun insertUpdateTimeR(table: RecentlyReadTable): Int {
            try {
                // Each branch inside let returns, so the elvis after it only runs when queryForEq
                // yields null. On a path hit only the first stored row is touched and the fields
                // of table are ignored; with no hit table is inserted as a new row.
                readDao.queryForEq("path", table.path)?.let {
                    if (it.isNotEmpty()) {
                        val obj = it[0]
                        // The timestamp is stored as milliseconds written as a decimal string,
                        // since reserved1 is set from a string template.
                        obj.reserved1 = "${System.currentTimeMillis()}"
                        return readDao.update(obj)
                    } else {
                        return readDao.create(table)
                    }
                } ?: return readDao.create(table)
            } catch (e: SQLException) {
                // SQLException must stay ahead of the general clause; otherwise the general clause
                // would catch it and the method would return -2 instead of falling through to -1.
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
                return -2
            }
            // Reached only after an SQLException, because every successful branch returns inside
            // the try.
            return -1
        }

        /**
         * 根据路径删除
         */
        fun removeR(path: String?): Int {
            // A null or empty path returns -1 without touching the database, the same value an
            // SQLException produces.
            if (TextUtils.isEmpty(path)) {
                return -1
            }
            try {
                readDao.queryForEq("path",path)?.let {
                    if (it.isNotEmpty()) {
                        // With one match the result is the count from delete, normally 1; with
                        // several, each row is deleted on its own and the list size is returned
                        // whatever each delete reported.
                        if (it.size == 1) {
                            val obj = it[0]
                            return readDao.delete(obj)
                        } else {
                            it.forEach { own -> readDao.delete(own) }
                            return it.size
                        }
                    } else {
                        return 0
                    }
                } ?: return 0
            } catch (e: SQLException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
                return -2
            }
            return -1
        }

        /**
         * 根据路径删除
         */
        fun removeLikePathR(path: String?): Int {
            if (TextUtils.isEmpty(path)) {
                return -1
            }
            try {
                // Matches path itself and rows under it as a folder. The LIKE hits are filtered, so
                // "/sd/doc" does not match "/sd/doc.pdf" or "/sd/docs/a.pdf".
                readDao.queryBuilder().where().like("path", "$path%").query()?.filter { row -> isUnderPath(row.path, path) }?.let {
                    // The list here is already filtered, so a LIKE hit such as "/sd/doc.pdf" for
                    // path "/sd/doc" is dropped before counting; LIKE also treats % and _ in path
                    // as wildcards, and the filter discards those extra hits because startsWith
                    // compares literally.
                    if (it.isNotEmpty()) {
                        if (it.size == 1) {
                            val obj = it[0]
                            return readDao.delete(obj)
                        } else {
                            it.forEach { own -> readDao.delete(own) }
                            return it.size
                        }
                    } else {
                        return 0
                    }
                } ?: return 0
            } catch (e: SQLException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
                return -2
            }
            return -1
        }

        /**
         * 删除全部
         */
        fun removeAllR(): Int {
            try {
                // All rows are read first so the collection can be passed to delete in one call;
                // the returned value is the number of rows read, not the count delete reports.
                readDao.queryForAll()?.let {
                    if (it.isNotEmpty()) {
                        readDao.delete(it)
                        return it.size
                    } else {
                        return 0
                    }
                } ?: return 0
            } catch (e: SQLException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
                return -2
            }
            return -1
        }

        /**
         * 全部数据
         */
        fun queryForAllR(): List<RecentlyReadTable> {
            try {
                // Any failure yields a new empty list, so callers can iterate without a null
                // check.
                return readDao.queryForAll()
            } catch (e: SQLException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return arrayListOf()
        }

        /**
         * 根据路径获取
         */
        fun queryByPathR(path: String?): List<RecentlyReadTable> {
            if (TextUtils.isEmpty(path)) {
                return arrayListOf()
            }
            try {
                // Exact equality on the path column; rows stored under a folder of path are not
                // returned, which queryLikePathR covers.
                val list = readDao.queryForEq("path",path)
                if (list == null) {
                    return arrayListOf()
                } else {
                    return list
                }
            } catch (e: SQLException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return arrayListOf()
        }

        /**
         * 根据路径获取
         */
        fun queryLikePathR(path: String?): List<RecentlyReadTable> {
            if (TextUtils.isEmpty(path)) {
                return arrayListOf()
            }
            try {
                // Unlike removeLikePathR, hits are not passed through isUnderPath, so for
                // "/sd/doc" this also returns "/sd/doc.pdf" and "/sd/docs/a.pdf".
                val list = readDao.queryBuilder().where().like("path", "$path%").query()
                if (list == null) {
                    return arrayListOf()
                } else {
                    return list
                }
            } catch (e: SQLException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return arrayListOf()
        }

        /**
         * 修改
         */
        fun updateR(table: RecentlyReadTable): Int {
            try {
                // The row is matched by its id field, so table must carry the id of a stored row;
                // when none matches the count is 0.
                return readDao.update(table)
            } catch (e: SQLException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
                return -2
            }
            return -1
        }

        /**
         * 添加一条数据
         */
        fun insertD(table: RecentlyDeletedTable): Int {
            try {
                // A plain create with no lookup, so saving the same entry twice yields two rows,
                // unlike insertUpdateTimeR.
                return deleteDao.create(table)
            } catch (e: SQLException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
                return -2
            }
            return -1
        }

        /**
         * 全部数据
         */
        fun queryForAllD(): List<RecentlyDeletedTable> {
            try {
                return deleteDao.queryForAll()
            } catch (e: SQLException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return arrayListOf()
        }

        /**
         * 修改
         */
        fun updateD(table: RecentlyDeletedTable): Int {
            try {
                return deleteDao.update(table)
            } catch (e: SQLException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
                return -2
            }
            return -1
        }

        /**
         * 根据原路径获取
         */
        fun queryByDPathD(dPath: String?): List<RecentlyDeletedTable> {
            if (TextUtils.isEmpty(dPath)) {
                return arrayListOf()
            }
            try {
                // Matches the dpath column exactly; an empty or null dPath short-circuits above
                // and returns an empty list.
                val list = deleteDao.queryForEq("dpath",dPath)
                if (list == null) {
                    return arrayListOf()
                } else {
                    return list
                }
            } catch (e: SQLException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return arrayListOf()
        }

        /**
         * 删除一条数据
         */
        fun removeD(table: RecentlyDeletedTable): Int {
            try {
                // Deletes by the id in table, so a table built without a stored id removes nothing
                // and returns 0.
                return deleteDao.delete(table)
            } catch (e: SQLException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
                return -2
            }
            return -1
        }

        /**
         * 添加一条数据，或修改
         */
        fun insertUpdateC(table: ConvertTable): Dao.CreateOrUpdateStatus {
            try {
                // createOrUpdate inserts when the id is absent or unknown and updates the stored
                // row otherwise; the status says which happened and how many rows changed.
                return convertDao.createOrUpdate(table)
            } catch (e: SQLException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // On failure both the created and updated flags are false and the change count is 0,
            // which callers can test instead of catching exceptions.
            return Dao.CreateOrUpdateStatus(false, false, 0)
        }

        /**
         * 根据路径获取
         */
        fun queryByDownFilePathC(downFilePath: String?): List<ConvertTable> {
            if (TextUtils.isEmpty(downFilePath)) {
                return arrayListOf()
            }
            try {
                val list = convertDao.queryForEq("downFilePath",downFilePath)
                if (list == null) {
                    return arrayListOf()
                } else {
                    return list
                }
            } catch (e: SQLException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return arrayListOf()
        }

        /**
         * 根据路径获取
         */
        fun queryByLocalFilePathC(localfilepath: String?): List<ConvertTable> {
            if (TextUtils.isEmpty(localfilepath)) {
                return arrayListOf()
            }
            try {
                val list = convertDao.queryForEq("localfilepath",localfilepath)
                if (list == null) {
                    return arrayListOf()
                } else {
                    return list
                }
            } catch (e: SQLException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return arrayListOf()
        }

        /**
         * 根据key获取
         */
        fun queryByKeyC(key: String?): List<ConvertTable> {
            if (TextUtils.isEmpty(key)) {
                return arrayListOf()
            }
            try {
                val list = convertDao.queryForEq("key",key)
                if (list == null) {
                    return arrayListOf()
                } else {
                    return list
                }
            } catch (e: SQLException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return arrayListOf()
        }

        /**
         * 根据status条件获取
         */
        fun queryByTaskC(): List<ConvertTable> {
            try {
                // Returns rows whose status is 1 or 2, with no ordering applied.
                val list = convertDao.queryBuilder().where()
                    .eq("status", 1)
                    .or()
                    .eq("status", 2).query()
                if (list == null) {
                    return arrayListOf()
                } else {
                    return list
                }
            } catch (e: SQLException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return arrayListOf()
        }

        /**
         * 根据owner或status条件获取
         */
        fun queryByStatusC(userId: String?): List<ConvertTable> {
            try {
                // The false flag makes creationTime descending, newest first; the or() means rows
                // with status 601 come back whatever their owner, along with every row owned by
                // userId.
                val list = convertDao.queryBuilder().orderBy("creationTime", false).where()
                    .eq("owner", userId)
                    .or()
                    .eq("status", 601).query()
                if (list == null) {
                    return arrayListOf()
                } else {
                    return list
                }
            } catch (e: SQLException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return arrayListOf()
        }

        /**
         * 根据ID获取
         */
        fun queryByIdC(id: Int): ConvertTable? {
            try {
                // Null covers both a missing id and any failure, so callers cannot tell the two
                // apart from the result.
                val list = convertDao.queryForId(id)
                if (list == null) {
                    return null
                } else {
                    return list
                }
            } catch (e: SQLException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

        /**
         * 修改
         */
        fun updateC(table: ConvertTable): Int {
            try {
                return convertDao.update(table)
            } catch (e: SQLException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
                return -2
            }
            return -1
        }

        /**
         * 删除一条数据
         */
        fun removeByIdC(id: Int): Int {
            try {
                // Returns the count from deleteById, 0 when no row has that id.
                return convertDao.deleteById(id)
            } catch (e: SQLException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
                return -2
            }
            return -1
        }

        /**
         * 删除一条数据
         */
        fun removeByKeyC(key: String?): Int {
            if (TextUtils.isEmpty(key)) {
                // An empty or null key returns -3, kept apart from -1 and -2 so callers can tell
                // bad input from a database failure.
                return -3
            }
            try {
                // One DELETE statement removes every row with that key, and its affected row count
                // is returned, so duplicate keys are all removed together.
                val deleteBuilder = convertDao.deleteBuilder()
                deleteBuilder.where().eq("key", key)
                return deleteBuilder.delete()
            } catch (e: SQLException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
                return -2
            }
            return -1
        }

        /**
         * 添加一条数据，或更新时间
         */
        fun insertUpdateTimeF(table: FavoriteTable): Int {
            try {
                // Same flow as insertUpdateTimeR: an existing row with the path only has reserved1
                // refreshed and is updated, otherwise table is inserted.
                favoriteDao.queryForEq("path", table.path)?.let {
                    if (it.isNotEmpty()) {
                        val obj = it[0]
                        obj.reserved1 = "${System.currentTimeMillis()}"
                        return favoriteDao.update(obj)
                    } else {
                        return favoriteDao.create(table)
                    }
                } ?: return favoriteDao.create(table)
            } catch (e: SQLException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
                return -2
            }
            return -1
        }

        /**
         * 全部数据
         */
        fun queryForAllF(): MutableList<FavoriteTable> {
            try {
                // Returns a MutableList, unlike the read-only types of the other list queries, so
                // callers may edit the result in place.
                return favoriteDao.queryForAll()
            } catch (e: SQLException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return arrayListOf()
        }

        /**
         * 删除全部
         */
        fun removeAllF(): Int {
            try {
                // Deletes through the collection fetched here and returns its size, 0 when the
                // table is empty.
                favoriteDao.queryForAll()?.let {
                    if (it.isNotEmpty()) {
                        favoriteDao.delete(it)
                        return it.size
                    } else {
                        return 0
                    }
                } ?: return 0
            } catch (e: SQLException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
                return -2
            }
            return -1
        }

        /**
         * 根据路径删除
         */
        fun removeF(path: String?): Int {
            // An empty or null path returns -1 before any query, the same code an SQLException
            // gives.
            if (TextUtils.isEmpty(path)) {
                return -1
            }
            try {
                favoriteDao.queryForEq("path", path)?.let {
                    if (it.isNotEmpty()) {
                        // One match returns the count from delete; several matches are deleted row
                        // by row and the list size is returned.
                        if (it.size == 1) {
                            val obj = it[0]
                            return favoriteDao.delete(obj)
                        } else {
                            it.forEach { own -> favoriteDao.delete(own) }
                            return it.size
                        }
                    } else {
                        return 0
                    }
                } ?: return 0
            } catch (e: SQLException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
                return -2
            }
            return -1
        }

        /**
         * 根据路径删除
         */
        fun removeLikePathF(path: String?): Int {
            if (TextUtils.isEmpty(path)) {
                return -1
            }
            try {
                // Matches path itself and rows under it as a folder, so "/sd/doc" does not remove
                // rows under "/sd/docs/".
                favoriteDao.queryBuilder().where().like("path", "$path%").query()?.filter { row -> isUnderPath(row.path, path) }?.let {
                    // Counting and deletion run on the filtered list, so only path itself and rows
                    // under it as a folder are removed.
                    if (it.isNotEmpty()) {
                        if (it.size == 1) {
                            val obj = it[0]
                            return favoriteDao.delete(obj)
                        } else {
                            it.forEach { own -> favoriteDao.delete(own) }
                            return it.size
                        }
                    } else {
                        return 0
                    }
                } ?: return 0
            } catch (e: SQLException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
                return -2
            }
            return -1
        }

        /**
         * 根据路径获取
         */
        fun queryByPathF(path: String?): List<FavoriteTable> {
            if (TextUtils.isEmpty(path)) {
                return arrayListOf()
            }
            try {
                // Exact match only; rows under path as a folder need queryLikePathF.
                val list = favoriteDao.queryForEq("path",path)
                if (list == null) {
                    return arrayListOf()
                } else {
                    return list
                }
            } catch (e: SQLException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return arrayListOf()
        }

        /**
         * 根据路径获取
         */
        fun queryLikePathF(path: String?): List<FavoriteTable> {
            if (TextUtils.isEmpty(path)) {
                return arrayListOf()
            }
            try {
                // The LIKE result is returned unfiltered, so it can include neighbours such as
                // "/sd/doc.pdf" and "/sd/docs/a.pdf" for "/sd/doc".
                val list = favoriteDao.queryBuilder().where().like("path", "$path%").query()
                if (list == null) {
                    return arrayListOf()
                } else {
                    return list
                }
            } catch (e: SQLException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return arrayListOf()
        }

        /**
         * 修改
         */
        fun updateF(table: FavoriteTable): Int {
            try {
                // Updates the row whose id matches table and returns the changed row count, 0 when
                // no row has that id.
                return favoriteDao.update(table)
            } catch (e: SQLException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
                return -2
            }
            return -1
        }
    }
}
