/*
 * Reloads mSettingRingtone as the downloaded DAO entry with the same id; it must be non-null
 * first.
 */
package com.tormevel.best.ringtones2017.ui.detail

private suspend fun DetailFragment.prepareSetRingtoneData() {
    mSettingRingtone = viewModel.ringtoneDao.getDownloadedRingtone(
        mSettingRingtone!!.id
    )
}
