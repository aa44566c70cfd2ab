/*
 * Keeps a plain-text diagnostic log in the public Documents/Omv folder and lets the user email its
 * newest lines. Each write method fetches the file through getFile, which creates the folder and
 * file on demand and, past the byte limit, has prepareBigFile cut the file down to its newest
 * lines. sendLogs takes a separate, shorter copy from getFileToSend and attaches it to a send
 * intent. The write methods swallow every exception, so a failed write loses the entry without
 * reaching the caller.
 */
package com.talronor.clm.mobile.enterprise.omv.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.StrictMode
import com.talronor.clm.mobileapp.core.util.ClmLogger
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object LogUtils {

    private const val subject = "Error logs - OMV"
    private const val mail = "mobile.team@mail.example"
    /**
     * sendFileName names the shorter copy that getFileToSend rebuilds for each send.
     */
    private const val fileName = "omv_log_file.txt"
    private const val sendFileName = "new_horizon.txt"
    private const val directory = "/Omv"

    /**
     * Writes no timestamp; the surrounding blank lines vanish whenever the file is trimmed or
     * copied, because those steps keep only non-blank lines.
     */
    fun logAppState(state: String) {
        try {
            val file = getFile()
            if (!file.exists()) {
                file.createNewFile()
            }
            file.appendText("\n\n" + "APP STATE: " + state + "\n\n")
        } catch (e: Exception){}
    }

    fun logInfo(info: String) {
        try {
            val file = getFile()
            // Gives the time of day only, in the device zone, so entries carry no date.
            val time: String = SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(Date())
            if (!file.exists()) {
                file.createNewFile()
            }
            file.appendText("\n\n" + time + " - " + "INFO: " + info + "\n\n")
        } catch (e: Exception){}
    }

    fun logLine(message: String) {
        try {
            val file = getFile()
            val time: String = SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(Date())
            if (!file.exists()) {
                file.createNewFile()
            }
            file.appendText(time + " - " + "INFO: " + message + "\n")
        } catch (e: Exception){}
    }

    fun log(className: String, methodName: String, throwable: Throwable) {
        try {
            val file = getFile()
            val time: String = SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(Date())
            if (!file.exists()) {
                file.createNewFile()
            }
            file.appendText(
                "\n\n" + time
                        + " - " + className
                        + " - " + methodName
                        + "\n\n"
            )

            file.appendText("$throwable\n")
            // Each frame becomes its own line, so a long trace uses up many of the 15000 and 5000
            // line caps.
            throwable.stackTrace.forEach {
                file.appendText(
                    "$it\n"
                )
            }
        } catch (e: Exception){}
    }

    fun log(className: String, methodName: String, message: String) {
        try {
            val file = getFile()
            val time: String = SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(Date())
            if (!file.exists()) {
                file.createNewFile()
            }
            file.appendText(
                "\n\n" + time
                        + " - " + className
                        + " - " + methodName
                        + "\n"
            )
            file.appendText(
                message
                        + "\n\n"
            )
        } catch (e: Exception){}
    }

    @Suppress("DEPRECATION")
    fun sendLogs(context: Context) {
        // An empty VM policy lets the file:// Uri below be handed to other apps
        val builder: StrictMode.VmPolicy.Builder = StrictMode.VmPolicy.Builder()
        // This replaces the process-wide VM policy and leaves it in place after the call.
        StrictMode.setVmPolicy(builder.build())
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "plain/text"
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(mail))
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(getFileToSend()))
        intent.putExtra(
            Intent.EXTRA_SUBJECT,
            subject
        )
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        context.startActivity(Intent.createChooser(intent, "Send email..."))
    }

    /**
     * An existing file over the byte limit is trimmed before it is returned, so appends never go
     * to an oversized log. A failed mkdirs is only logged, and it shows up later as an exception
     * from createNewFile.
     */
    private fun getFile(): File {
        val sdCard = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), directory)
        if (!sdCard.exists()) {
            val isFileCreated: Boolean = sdCard.mkdirs()
            ClmLogger.log("FILE IS CREATED: $isFileCreated")
        }
        val file = File(sdCard.absolutePath, fileName)
        if (!file.exists()) {
            file.createNewFile()
        } else if (file.length() > 7864320L) {
            prepareBigFile(file)
        }
        return file
    }

    private fun getFileToSend(): File {
        val sdCard = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), directory)
        if (!sdCard.exists()) {
            val isFileCreated: Boolean = sdCard.mkdirs()
            ClmLogger.log("FILE IS CREATED: $isFileCreated")
        }
        val file = getFile()
        val linesList = mutableListOf<String>()
        val br: BufferedReader = BufferedReader(InputStreamReader(FileInputStream(file)))

        var line: String?
        while (br.readLine().also { line = it } != null) {
            if (line?.isNotBlank() == true)
                linesList.add(line!!)
        }

        br.close()
        FileInputStream(file).close()
        prepareBigFile(file)
        val newFile = File(sdCard.absolutePath, sendFileName)
        clearFile(newFile)
        linesList.takeLast(5000).forEach { newFile.appendText("$it\n") }
        return newFile
    }

    /**
     * Below the byte limit nothing happens. Above it, the file is read into memory, deleted and
     * rewritten with its newest 15000 non-blank lines, so an interruption during the rewrite loses
     * the older lines.
     */
    private fun prepareBigFile(file: File) {
        if (file.length() > 7864320L) {
            val linesList = mutableListOf<String>()
            val br: BufferedReader = BufferedReader(InputStreamReader(FileInputStream(file)))

            var line: String?
            while (br.readLine().also { line = it } != null) {
                if (line?.isNotBlank() == true)
                    linesList.add(line!!)
            }

            br.close()
            FileInputStream(file).close()
            clearFile(file)
            linesList.takeLast(15000).forEach { file.appendText("$it\n") }
        }
    }

    /**
     * Falls back from a plain delete to deleting the canonical path, then to truncation, so that
     * later appends start from empty text.
     */
    private fun clearFile(file: File) {
        file.delete()
        if (file.exists()) {
            file.canonicalFile.delete()
            if (file.exists()) {
                file.writeText("")
                ClmLogger.log("SMUTECZEK")
            }
        }
    }
}
