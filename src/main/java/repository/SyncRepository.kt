/*
 * Declares a suspending sync check and an enum of sync states.
 */
package repository

interface SyncRepository {
    suspend fun isSyncRequired(): Boolean
    enum class SyncState{
        START,RUNNING,FAIL,DONE
    }
}
