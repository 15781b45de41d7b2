/*
 * WorkManager job that clears the sale-off purchase flag in AppPrefs, then broadcasts
 * SALE_OFF_EXPIRED and returns success.
 */
package com.tp.inappbilling.worker

import android.content.Context
import android.content.Intent
import androidx.work.Worker
import androidx.work.WorkerParameters
import prefs.AppPrefs
import logging.AppLogger

class SaleOffWorker(private var context: Context, workerParameters: WorkerParameters) :
  Worker(context, workerParameters) {
  
  override fun doWork(): Result {
    AppLogger.log("SaleOff saleoff expired")
    // The flag is cleared before the broadcast, so receivers that consult AppPrefs already see
    // false.
    AppPrefs.getInstance(context).setSaleOffInAppHasBought(false)
    val intentSuccess = Intent(SALE_OFF_EXPIRED)
    applicationContext.sendBroadcast(intentSuccess)
    return Result.success()
  }
  
  companion object {
    const val SALE_OFF_EXPIRED = "sale_off_expired"
  }
}
