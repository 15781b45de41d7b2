/*
 * Registers a ringtone's audio file with the media store and then makes it either the device
 * default for a set type or a contact's custom ringtone. The file comes from ringtone.file or from
 * a path built out of the ringtone name and the set type. On API 29 and later it is saved through
 * CommonUtils.saveToMediaStore. On older versions an existing media row with the same path is
 * updated, or a new row is inserted. The returned result always carries ringSetType, and savedUri
 * is filled only when every step succeeds.
 */
package repository

import android.annotation.SuppressLint
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.ContactsContract
import android.provider.MediaStore
import app.common.CommonUtils
import app.util.TaggedLogger
import com.tormevel.best.ringtones2017.data.db.entity.Ringtone
import com.tormevel.best.ringtones2017.data.model.RingSetType
import com.tormevel.best.ringtones2017.data.model.SetRingtoneResult
import java.io.File

class SetRingtoneRepositoryImpl(private val context: Context) :SetRingtoneRepository {
    private val tag = "SetRingtoneRepository"
    @SuppressLint("Range")
    override suspend fun setRingtone(ringtone: Ringtone?, ringSetType: RingSetType, uriRingtone: Uri?): SetRingtoneResult {
        // Early returns hand back this object with no savedUri, which is how callers can tell a
        // failure.
        val setRingtoneResult = SetRingtoneResult().apply {
            this.ringSetType = ringSetType
           }
        val result: Uri?
        val file: File
        // ringtone must not be null; the !! throws otherwise. Without a stored path, the file goes
        // under external storage in DIRECTORY_RINGTONES on Q and later, or in the set type's own
        // folder before that.
        file = if (ringtone!!.file!=null) {
            File(ringtone.file!!)
        } else {
            val folder = CommonUtils.ensureDirectories(
                Environment.getExternalStorageDirectory(),
                if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)  Environment.DIRECTORY_RINGTONES
                else ringSetType.folder)
             File(folder, CommonUtils.buildMp3FileName(ringtone.name!!, ringSetType.shortName))
        }
         // Records the path on the ringtone only if a non-empty file is already there. Errors from
         // mkdirs or the checks are ignored.
         try {
             file.parentFile?.mkdirs()
             if (file.exists() && file.length()>0) {
                 ringtone.file = file.absolutePath
             }
        } catch (ignored: Exception) {

         }
        val values = ContentValues()
        if (Build.VERSION.SDK_INT >= 29) {
            val savedUri = CommonUtils.saveToMediaStore(context,null, file)
            result = savedUri
        } else {
            // The pre-29 media store locates the row by its absolute file path in DATA.
            values.put(MediaStore.MediaColumns.DATA as String, file.absolutePath)
            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3")
            values.put(MediaStore.MediaColumns.TITLE, file.name)
            values.put(MediaStore.MediaColumns.SIZE as String, file.length())
            values.put(MediaStore.Audio.AudioColumns.ARTIST, "ringtones")
            // Only the flag matching ringSetType.type is true; a type of "is_alarm" sets IS_ALARM
            // alone.
            values.put(MediaStore.Audio.AudioColumns.IS_RINGTONE, "is_ringtone" == ringSetType.type)
            values.put(MediaStore.Audio.AudioColumns.IS_NOTIFICATION, "is_notification" == ringSetType.type)
            values.put(MediaStore.Audio.AudioColumns.IS_ALARM, "is_alarm" == ringSetType.type)
            values.put(MediaStore.Audio.AudioColumns.IS_MUSIC, false)
            if (Build.VERSION.SDK_INT > 29) {
                values.put(MediaStore.MediaColumns.IS_PENDING, 1)
            }
            val uri = MediaStore.Audio.Media.getContentUriForPath(file.absolutePath)
            // Looks up an existing row with the same path, so setting the same file twice updates
            // that row instead of adding a duplicate.
            val cursorRingtone = context.contentResolver.query(uri!!, null, MediaStore.MediaColumns.DATA + "=?", arrayOf(file.absolutePath), null)
            if (cursorRingtone != null && cursorRingtone.moveToFirst() && cursorRingtone.count > 0) {
                val id = cursorRingtone.getString(cursorRingtone.getColumnIndex(MediaStore.MediaColumns._ID)).toLong()
                result = ContentUris.withAppendedId(uri, id)
                cursorRingtone.close()
                context.contentResolver.update(result, values, null, null)
            } else {
                cursorRingtone?.close()
                // An IllegalArgumentException from insert is logged, and the result goes back
                // without a URI.
                result = try {
                    context.contentResolver.insert(uri, values)
                } catch (ex: IllegalArgumentException) {
                    TaggedLogger.instance.logException(tag,ex, "Error insert URI Ringtone")
                    return setRingtoneResult
                }
            }
            if (result == null) {
                return setRingtoneResult
            }
        }
        // Contact targets get the URI string written into the contact's CUSTOM_RINGTONE column. If
        // uriRingtone is null, nothing is applied, yet savedUri is still filled below.
        if (RingSetType(RingSetType.RingType.CONTACT).type == ringSetType.type) {
            // Contact
            if (uriRingtone != null) {
                val values2 = ContentValues(1)
                values2.put(ContactsContract.Contacts.CUSTOM_RINGTONE, result.toString())
                context.contentResolver.update(uriRingtone, values2, null, null)
            }
        } else {
            try {
                // mediaType picks which system default (ringtone, notification or alarm) is
                // replaced.
                RingtoneManager.setActualDefaultRingtoneUri(context, ringSetType.mediaType, result)
            } catch (ex: IllegalArgumentException) {
                TaggedLogger.instance.logException(tag,ex, "Error set ringtone")
                return setRingtoneResult
            }
        }
        setRingtoneResult.apply {
            savedUri = result
            this.ringSetType = ringSetType
        }
        return setRingtoneResult

    }
}
