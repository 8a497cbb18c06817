package social.upload

import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import com.facebook.AccessToken
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.HttpMethod
import com.facebook.internal.Utility
import java.io.File
import java.io.FileNotFoundException

object StagingImageUploader {
    @JvmStatic
    @Throws(FileNotFoundException::class)
    fun createImageUploadRequest(
        token: AccessToken?,
        imageUri: Uri,
        callback: GraphRequest.Callback?
    ): GraphRequest? {
        val path = imageUri.path
        // A file Uri with a null path skips this branch, fails the content check below, and ends
        // in the exception.
        if (Utility.isFileUri(imageUri) && path != null) {
            return createFileUploadRequest(token, File(path), callback)
        }
        if (Utility.isContentUri(imageUri)) {
            val extras = Bundle(1)
            val resourceWithMimeType =
                GraphRequest.ParcelableResourceWithMimeType(imageUri, "image/png")
            extras.putParcelable("file", resourceWithMimeType)
            return GraphRequest(
                token, "me/staging_resources", extras,
                HttpMethod.POST, callback
            )
        }
        throw FacebookException("The image Uri must be either a file:// or content:// Uri")
    }

    @JvmStatic
    @Throws(FileNotFoundException::class)
    fun createFileUploadRequest(
        token: AccessToken?,
        file: File?,
        callback: GraphRequest.Callback?
    ): GraphRequest? {
        // ParcelFileDescriptor.open throws FileNotFoundException for a missing or unreadable file,
        // which is why both methods declare it for Java callers.
        val descriptor =
            ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
        val resourceWithMimeType =
            GraphRequest.ParcelableResourceWithMimeType(descriptor, "image/png")
        val extras = Bundle(1)
        extras.putParcelable("file", resourceWithMimeType)
        return GraphRequest(
            token, "me/staging_resources", extras,
            HttpMethod.POST, callback
        )
    }
}
