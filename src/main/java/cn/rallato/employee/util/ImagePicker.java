package cn.rallato.employee.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;

/**
 * <p>说明：头像的选图、拍照、裁剪与压缩</p>
 * Results come back to the activity's onActivityResult with the request codes below.
 */

public class ImagePicker {

    public static final int REQUEST_GALLERY = 65281;
    public static final int REQUEST_CAMERA = 65282;
    public static final int REQUEST_CROP = 65283;

    /**
     * Ends with a separator, since callers both use it as a parent and append file names to it.
     */
    public static final String imageDir = Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/rallato/image/";

    /**
     * A file under imageDir as another app may be handed it (a file:// URI would throw
     * FileUriExposedException from Android 7 on); the provider is declared in the manifest.
     */
    public static Uri shareUri(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    public static void pickFromGallery(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_GALLERY);
    }

    public static void takePhoto(Activity activity, Uri output) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * Asks for a square 150 x 150 crop of source, written to output.
     */
    public static void cropImage(Uri source, File output, Activity activity) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("return-data", false);
        Uri out = shareUri(activity, output);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, out);
        // The grants cover the data and the clip, so the output goes in the clip too.
        intent.setClipData(ClipData.newRawUri(null, out));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
        activity.startActivityForResult(intent, REQUEST_CROP);
    }

    /**
     * The image as PNG bytes written in hex, or null when it can't be read.
     */
    public static String compressImage(Context context, Uri uri) {
        try {
            InputStream in = context.getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (in != null) {
                in.close();
            }
            if (bitmap == null) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            StringBuilder hex = new StringBuilder();
            for (byte b : out.toByteArray()) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
