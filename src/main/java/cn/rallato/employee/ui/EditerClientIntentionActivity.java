/*
 * Lets the user edit an intention text and collect images beside it. Only the text goes back to
 * the caller, through setResult with code 1001 and the "intention" extra. Image paths live in
 * imagePaths, which the grid adapter shares by reference, so every change to the list is followed
 * by notifyDataSetChanged. The list keeps a placeholder entry last, which renders the add cell.
 * Tapping that cell opens a popup whose camera or gallery choice starts an activity for result,
 * and onActivityResult passes the chosen path to addImagePath. The commit button's enabled state
 * is recomputed after text edits, additions and removals.
 */
package cn.rallato.employee.ui;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import cn.rallato.employee.R;
import cn.rallato.employee.presenter.BasePresenter;
import cn.rallato.employee.ui.adapter.DividerItemDecoration;
import cn.rallato.employee.ui.views.ClearEditText;
import cn.rallato.employee.util.CommonUtils;
import cn.rallato.employee.util.ImagePicker;
import cn.rallato.employee.util.LogUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class EditerClientIntentionActivity extends BaseActivity
    implements MenuPopupWindow.MenuActionListener, SwipeItemClickListener {

  @BindView(R.id.editor_intention_editor) ClearEditText intentionEditor;
  @BindView(R.id.editor_intention_image_recyclerview) SwipeMenuRecyclerView recyclerView;
  @BindView(R.id.editor_intention_commit_button) Button commitButton;

  private MenuPopupWindow popupWindow;

  /**
   * Shared with ImageAdapter; real paths sit before the trailing placeholder, so size minus one is
   * the number of chosen images.
   */
  private List<String> imagePaths = new ArrayList<>();
  private ImageAdapter imageAdapter;

  /**
   * Set by openCamera before launching the camera, because the capture result carries no path;
   * read back only when request 1002 returns RESULT_OK.
   */
  private String cameraImagePath = null;

  private Unbinder unbinder;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.editor_intenttion_layout);
    unbinder = ButterKnife.bind(this);
    initTopLayout((byte) 2);

    // Falls back to an empty title only when there is no intent; a missing extra still yields
    // null.
    String title =
        getIntent() == null ? "" : getIntent().getStringExtra("topTitle");

    LogUtil.debug("lucky", "title:" + title);
    setPageTitle(title);

    // the last entry is the "add image" placeholder
    imagePaths.add(0, "end");
    // Runs after the placeholder is inserted, so the first layout already shows the add cell.
    initRecyclerView();
    // Prefills the caller's text; the watcher that ButterKnife attached above fires on this
    // setText and updates the commit button.
    intentionEditor.setText(getIntent() == null ? null : getIntent().getStringExtra("intention"));
    // Commit hands the text back to the caller, which saves it with its own form.
    commitButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        setResult(1001, new Intent().putExtra("intention", CommonUtils.getText(intentionEditor)));
        finish();
      }
    });
  }

  private void initRecyclerView() {
    // Four columns; the add cell comes last because ImageAdapter gives the last position its own
    // view type.
    recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
    recyclerView.addItemDecoration(
        new DividerItemDecoration(this, LinearLayoutManager.VERTICAL,
            R.drawable.recycle_divider));
    recyclerView.setSwipeItemClickListener(this);

    // The adapter keeps the same list object, so addImagePath and removeImage only need to notify
    // it; deletions reach back through a weak reference.
    imageAdapter = new ImageAdapter(this, imagePaths, new WeakActivityListener(this));
    recyclerView.setAdapter(imageAdapter);
  }

  @Override public void onItemClick(View itemView, int position) {
    // Only the trailing placeholder reacts; taps on image cells are ignored here, since deletion
    // goes through each cell's delete icon.
    if (position == imagePaths.size() - 1) {
      LogUtil.debug("lucky", "--add--other--image----");
      showPopupWindow();
    }
  }

  public void showPopupWindow() {
    // A new popup is created on every tap and kept in popupWindow so that setOnItemClick and
    // onDismiss can close it.
    popupWindow = new MenuPopupWindow<>(this, 1);
    popupWindow.setMenuCallback(this);
    popupWindow.showMenu(recyclerView);
  }

  @Override public void setOnItemClick(View v) {
    LogUtil.debug("lucky", "popwindow setOnItemClick:" + v.getId());
    // Every choice dismisses the popup; camera and gallery first start their activity for result.
    switch (v.getId()) {
      case R.id.id_btn_cancelo:
        popupWindow.dismiss();
        break;
      case R.id.id_btn_take_photo:
        openCamera();
        popupWindow.dismiss();
        break;
      case R.id.id_btn_select:
        openGallery();
        popupWindow.dismiss();
        break;
    }
  }

  @Override public void onDismiss() {
    popupWindow.dismiss();
  }

  private void openCamera() {
    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

    // Builds a folder under the public Caches directory; mkdirs also creates missing parents, and
    // its return value is not checked.
    String folderPath = Environment.getExternalStoragePublicDirectory("Caches")
        .toString()
        + File.separator
        + "qizhid"
        + File.separator
        + "Camera"
        + File.separator;

    File tempFolder = new File(folderPath);
    if (!tempFolder.exists()) {
      tempFolder.mkdirs();
    }

    // The current time in milliseconds plus .jpg, so successive captures get distinct file names.
    String tmpName = System.currentTimeMillis() + "" + ".jpg";
    cameraImagePath = folderPath + tmpName;
    // The camera writes to the URI from ImagePicker.shareUri, which is built for the same file
    // whose path was stored above.
    intent.putExtra(MediaStore.EXTRA_OUTPUT, ImagePicker.shareUri(this, new File(tempFolder, tmpName)));
    startActivityForResult(intent, 1002);
  }

  private void openGallery() {
    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
    intent.setType("image/*");
    startActivityForResult(intent, 1001);
  }

  /**
   * Only a successful camera result adds cameraImagePath for 1002; a cancelled gallery pick
   * arrives with null data and is dropped by the uri check.
   */
  @Override protected void onActivityResult(int requestCode, final int resultCode, Intent data) {
    LogUtil.debug("lucky", "requestCode:" + requestCode + "  resultCode:" + resultCode);
    switch (requestCode) {
      case 1001:
        Uri uri = data == null ? null : data.getData();
        if (uri == null) return;
        String[] filePathColumn = { MediaStore.Images.Media.DATA };
        // Resolves the content URI to a file path through the DATA column. picturePath stays null
        // if no row or no such column comes back, and addImagePath ignores null. The cursor is
        // closed in finally even if reading fails.
        Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
        if (cursor != null) {
          String picturePath = null;
          try {
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            if (cursor.moveToFirst() && columnIndex >= 0) {
              picturePath = cursor.getString(columnIndex);
            }
          } finally {
            cursor.close();
          }
          LogUtil.debug("lucky", "imagePath:" + picturePath);
          addImagePath(picturePath);
        }
        break;
      case 1002:
        if (resultCode == RESULT_OK) addImagePath(cameraImagePath);
        break;
      default:
        break;
    }
  }

  private void addImagePath(String path) {
    // Null or empty paths are dropped; a path already in the list shows a toast instead of being
    // added twice.
    if (path != null && path.length() > 0) {

      if (imagePaths.contains(path)) {
        CommonUtils.showToast(this, "该图片已经添加，请重新选择。");
      } else {
        LogUtil.debug("lucky", "updateRecyclerView:" + path);
        // Inserting at size minus one keeps the placeholder last: [a, end] plus b gives [a, b,
        // end].
        imagePaths.add(imagePaths.size() - 1, path);
        imageAdapter.notifyDataSetChanged();
        updateCommitButton();
      }
    }
  }

  @OnTextChanged(R.id.editor_intention_editor) public void editorChnage() {
    updateCommitButton();
  }

  private void updateCommitButton() {
    // Enabled when there is text or at least one real image: [end] with empty text disables, [a,
    // end] enables.
    if (intentionEditor.getText().length() > 0 || imagePaths.size() > 1) {
      commitButton.setEnabled(true);
    } else {
      commitButton.setEnabled(false);
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Releases the ButterKnife bindings, which also detaches the text watcher.
    if (unbinder != null) unbinder.unbind();
  }

  /**
   * This screen uses no presenter.
   */
  @Override public BasePresenter createPresener() {
    return null;
  }

  /**
   * Serves two cell kinds. The placeholder constructor records the view type and hides the delete
   * icon. The image constructor leaves viewType at -1 and wires the delete icon to actionListener.
   */
  static class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private ImageView addImageView;
    private ImageView deleteImageView;
    private int viewType = -1;

    ImageAdapter.OnItemActionListener actionListener;

    ImageViewHolder(View itemView, int itemTye) {
      super(itemView);
      viewType = itemTye;
      addImageView = (ImageView) itemView.findViewById(R.id.editor_add_image);
      deleteImageView = (ImageView) itemView.findViewById(R.id.editor_delete_image);
      deleteImageView.setVisibility(View.GONE);
    }

    ImageViewHolder(View itemView, ImageAdapter.OnItemActionListener actionListener) {
      super(itemView);
      this.actionListener = actionListener;
      addImageView = (ImageView) itemView.findViewById(R.id.editor_add_image);
      deleteImageView = (ImageView) itemView.findViewById(R.id.editor_delete_image);
      deleteImageView.setOnClickListener(this);
    }

    public void bindImage(String path) {
      // Any viewType other than -1 marks the placeholder, which shows the add icon instead of
      // loading path.
      if (viewType != -1) {
        Glide.with(itemView).load(R.mipmap.icon_add_other).into(addImageView);
      } else {
        Glide.with(itemView)
            .load(path)
            .apply(new RequestOptions().placeholder(R.mipmap.ic_launcher))
            .into(addImageView);
      }
    }

    @Override public void onClick(View v) {
      if (actionListener != null) {
        // The adapter stores the bound position as the item tag, so a delete click reports this
        // cell's current position.
        actionListener.onItemAction(v, Integer.parseInt(itemView.getTag().toString()));
      }
    }
  }

  /**
   * Renders the shared path list; the last position gets view type 0x10 for the placeholder, every
   * other position the default type.
   */
  static class ImageAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<String> images;
    private OnItemActionListener listener;

    ImageAdapter(Context context, List<String> images, OnItemActionListener actionListener) {
      this.context = context;
      this.listener = actionListener;
      this.images = images;
    }

    @Override public int getItemCount() {
      // A null or empty list yields zero items.
      return (images != null && images.size() > 0) ? images.size() : 0;
    }

    @Override public int getItemViewType(int position) {
      if (position == images.size() - 1) return 0x10;
      return super.getItemViewType(position);
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      if (viewType == 0x10) {
        View view =
            LayoutInflater.from(context).inflate(R.layout.editer_image_item, parent, false);
        return new ImageViewHolder(view, 0x10);
      }
      View view = LayoutInflater.from(context).inflate(R.layout.editer_image_item, parent, false);
      return new ImageViewHolder(view, listener);
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      ((ImageViewHolder) holder).bindImage(images.get(position));
      // The tag is reset on every bind, so after notifyDataSetChanged it matches the cell's new
      // position.
      holder.itemView.setTag(position);
    }

    interface OnItemActionListener {
      void onItemAction(View view, int position);
    }
  }

  private void removeImage(int position) {
    // Removes by adapter position; the placeholder holder has no listener, so only image entries
    // arrive here.
    imagePaths.remove(position);
    imageAdapter.notifyDataSetChanged();
    updateCommitButton();
  }

  static class WeakActivityListener implements ImageAdapter.OnItemActionListener {
    private WeakReference<EditerClientIntentionActivity> activityRef;

    WeakActivityListener(EditerClientIntentionActivity activity) {
      activityRef = new WeakReference<>(activity);
    }

    @Override public void onItemAction(View view, int position) {
      // If the activity has already been collected, the delete click does nothing.
      if (activityRef.get() != null) {
        activityRef.get().removeImage(position);
      }
    }
  }
}
