/*
 * Builds the picker once in onCreateView. It asks the MediaStore for the ID of every external
 * image, newest first, and turns each ID into a content Uri. It then shows them in a three-column
 * grid of square cells, and Glide loads the thumbnails. The one list of Uris is shared by the
 * adapter and the click listener, so a tapped position always maps to the image drawn there.
 */
package cn.rallato.employee.chat.ui;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's images in a grid, newest first; a tap returns the picked image's content Uri to
 * the hosting activity's caller as RESULT_OK data.
 */
public class ImageGridFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final List<Uri> images = new ArrayList<>();
        // Only the _ID column is projected, which is why getLong(0) below reads the ID.
        Cursor cursor = getActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // The query can return null; the grid is then built with an empty list and shows nothing.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                images.add(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0)));
            }
            cursor.close();
        }
        GridView grid = new GridView(getActivity());
        grid.setNumColumns(3);
        // Each cell is a third of the screen width in pixels, rounded down: 1080 px gives 360 px
        // squares, and 1081 px also gives 360.
        final int size = getResources().getDisplayMetrics().widthPixels / 3;
        // The layout resource 0 is never inflated, because getView below builds or reuses a plain
        // ImageView itself.
        grid.setAdapter(new ArrayAdapter<Uri>(getActivity(), 0, images) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled cell is reused, so its size, scale type and image are all set again
                // for the new position.
                ImageView view = convertView != null ? (ImageView) convertView : new ImageView(getContext());
                view.setLayoutParams(new GridView.LayoutParams(size, size));
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Binding Glide to the fragment ties each load to the fragment's lifecycle;
                // loading into a reused view replaces its earlier request.
                Glide.with(ImageGridFragment.this).load(getItem(position)).into(view);
                return view;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The Uri goes back as the intent's data; the caller receives it in
                // onActivityResult with RESULT_OK.
                getActivity().setResult(Activity.RESULT_OK, new Intent().setData(images.get(position)));
                getActivity().finish();
            }
        });
        return grid;
    }
}
