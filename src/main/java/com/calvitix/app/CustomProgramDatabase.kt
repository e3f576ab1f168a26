/*
 * Room database with the single CustomProgramData table, at schema version 1 with no exported
 * schema, plus its DAO. Every DAO call suspends: it lists all rows, deletes a row by id (an
 * unknown id deletes nothing), or inserts or updates a row.
 */
package com.calvitix.app

import androidx.room.Dao
import androidx.room.Database
import androidx.room.Query
import androidx.room.RoomDatabase
import androidx.room.Upsert

@Database(entities = [CustomProgramData::class], version = 1, exportSchema = false)
abstract class CustomProgramDatabase : RoomDatabase() {
    abstract fun dao(): CustomProgramDao
}

@Dao
interface CustomProgramDao {
    @Query("SELECT * FROM CustomProgramData")
    suspend fun getCustomPrograms(): List<CustomProgramData>

    @Query("DELETE FROM CustomProgramData WHERE id = :id")
    suspend fun deleteCustomProgram(id: Int)

    /**
     * A row with id 0 is inserted and given a generated id; a row with an existing id replaces the
     * stored one.
     */
    @Upsert
    suspend fun upsertCustomProgram(item: CustomProgramData)
}
