/*
 * WorkManager job that sets the sale-off in-app alert flag in AppPrefs, then broadcasts
 * ACTION_SHOW_SALE_OFF_IN_APP_NOTIFY and returns success.
 */
package com.tp.inappbilling.worker

import android.content.Context
import android.content.Intent
import androidx.work.Worker
import androidx.work.WorkerParameters
import prefs.AppPrefs
import logging.AppLogger

class SaleOffInAppNotifyWorker(private var context: Context, workerParameters: WorkerParameters) :
  Worker(context, workerParameters) {
  
  override fun doWork(): Result {
    AppLogger.log("SaleOff show alert")
    // The flag is stored before the broadcast, so a receiver that reads AppPrefs on receipt
    // already sees true.
    AppPrefs.getInstance(context).setSaleOffInAppShowAlert(true)
    val intentSuccess = Intent(ACTION_SHOW_SALE_OFF_IN_APP_NOTIFY)
    applicationContext.sendBroadcast(intentSuccess)
    return Result.success()
  }
  
  companion object {
    const val ACTION_SHOW_SALE_OFF_IN_APP_NOTIFY = "sale_off_in_app"
  }
}
