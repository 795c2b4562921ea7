/*
 * Shows the device's media folders in a staggered grid and lets the user switch folder, take a
 * camera photo, toggle an original-size option and open a preview screen. onCreate loads photo
 * folders through MediaStoreHelper and then appends folders from MediaVideoStoreHelper into one
 * list, directories. That same list object is handed to both the grid adapter and the folder popup
 * adapter, so each change to it is followed by notifyDataSetChanged on the adapters. onCreateView
 * runs on every view rebuild of this retained fragment: it rebinds views and activity-bound
 * helpers, and carries the camera capture state over. A successful camera result puts the new path
 * at the head of the first folder, and onDetach empties the shared list when the activity really
 * leaves.
 */
package photopicker.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.finalteam.galleryfinal.permission.EasyPermissions;

import com.bumptech.glide.Glide;
import com.torletix.sldc.R;
import com.torletix.sldc.fabu.activity.SelectPhotoPagerActivity;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.DialogButtonInterface;
import com.torletix.sldc.utils.ToastUtils;
import com.luck.picture.lib.permissions.RxPermissions;
import com.netease.nim.uikit.common.util.file.FileUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import photopicker.adapter.PopupDirectoryListAdapter2;
import photopicker.adapter.SelectPhotoAdapter;
import photopicker.entity.Photo;
import photopicker.entity.PhotoDirectory;
import photopicker.event.OnPhotoClickListener;
import photopicker.utils.ImageCaptureManager;
import photopicker.utils.MediaStoreHelper;
import photopicker.utils.MediaVideoStoreHelper;

/**
 * Acts as the click listener for ll_type, which opens the folder popup, and for tv_preview, which
 * opens the preview screen; onClick picks between them by view id.
 */
public class SelectPhotoFragment extends Fragment implements View.OnClickListener {

    // Extras
    private static final String EXTRA_CAMERA = "camera";
    /**
     * Read in onCreate and passed on to the media queries as their SHOW_GIF flag.
     */
    private static final String EXTRA_GIF = "gif";
    private static final String EXTRA_COLUMN = "column";
    private static final String EXTRA_COUNT = "count";
    /**
     * Holds the photos chosen before this screen opened. They are given to the grid adapter, and
     * the preview uses them when there is no current selection.
     */
    private static final String EXTRA_ORIGIN = "origin";
    private ImageCaptureManager captureManager; // 相机拍照处理类
    private PopupDirectoryListAdapter2 listAdapter; // 图片文件夹的适配器
    /**
     * One list instance shared by reference with photoGridAdapter and listAdapter; both see every
     * add or clear made here. onDetach sets it to null.
     */
    private List<PhotoDirectory> directories;
    private SelectPhotoAdapter photoGridAdapter; // 九宫图片的适配器
    private ArrayList<Photo> originalPhotos;
    private LinearLayout ll_type;
    private TextView tv_title;
    private RelativeLayout rl_top;
    private ListPopupWindow listPopupWindow;
    private ImageView iv_click_flag;

    /**
     * Limit on the per-callback scroll distance dy in pixels. A larger step pauses Glide loads
     * until the scroll slows or stops.
     */
    private int SCROLL_THRESHOLD = 30;
    private boolean is_up;
    private RxPermissions rxPermissions;
    RecyclerView recyclerView;
    int column;
    private CheckBox cb_size;
    private TextView tv_preview;

    /**
     * Packs every option into the argument bundle, which onCreate and onClick read back.
     * publishType is only passed on to the preview activity.
     */
    public static SelectPhotoFragment newInstance(boolean camera, boolean showGif,
                                                  int column, int size,
                                                  ArrayList<Photo> originalPhotos,String publishType) {
        Bundle args = new Bundle();
        args.putString("publishType", publishType);
        args.putBoolean(EXTRA_CAMERA, camera);
        args.putBoolean(EXTRA_GIF, showGif);
        args.putInt(EXTRA_COLUMN, column);
        args.putInt(EXTRA_COUNT, size);
        args.putSerializable(EXTRA_ORIGIN, originalPhotos);

        SelectPhotoFragment fragment = new SelectPhotoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Expects arguments created by newInstance, because getArguments() is read without a null
     * check.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rxPermissions = new RxPermissions(getActivity());
        directories = new ArrayList<>();

        // Unchecked cast; this is null when no origin list was put into the arguments.
        originalPhotos = (ArrayList<Photo>) getArguments().getSerializable(EXTRA_ORIGIN);
        // Uses 3 columns when no column count was given. The value becomes the span count of the
        // grid layout manager.
        column = getArguments().getInt(EXTRA_COLUMN, 3);
        boolean hasCamera = getArguments().getBoolean(EXTRA_CAMERA, false);
        photoGridAdapter = new SelectPhotoAdapter(getContext(), directories, originalPhotos, column);
        photoGridAdapter.setShowCamera(hasCamera);

        Bundle mediaStoreArgs = new Bundle();
        mediaStoreArgs.putBoolean("SHOW_GIF", getArguments().getBoolean(EXTRA_GIF));
        // Without read permission no query runs at all. directories stays empty, so the grid and
        // popup show nothing and only a toast appears.
        if(EasyPermissions.hasPermissions(getActivity(),Manifest.permission.READ_EXTERNAL_STORAGE)){
            MediaStoreHelper.getPhotoDirs(getActivity(),
                    mediaStoreArgs, new MediaStoreHelper.PhotosResultCallback() {
                        @Override
                        public void onResultCallback(List<PhotoDirectory> dirs) {
                            // Ignores the callback once folders are already present, so a repeated
                            // delivery cannot add the photo folders twice.
                            if(directories.size()>0){
                                return;
                            }
                            directories.clear();
                            directories.addAll(dirs);
                            photoGridAdapter.notifyDataSetChanged();
                            listAdapter.notifyDataSetChanged();
                            // The video query starts only after the photo folders have arrived, so
                            // its folders always come after the photo folders in the shared list.
                            MediaVideoStoreHelper.getPhotoDirs(getActivity(), mediaStoreArgs, new MediaVideoStoreHelper.PhotosResultCallback() {
                                @Override
                                public void onResultCallback(List<PhotoDirectory> directories2) {
                                    if(directories2!=null&&directories2.size()>0){
                                        // Folders from this second query are added only when the
                                        // first one returned has at least one photo.
                                        if(directories2.get(0).getPhotos()!=null&&directories2.get(0).getPhotos().size()>0) {
                                            directories.addAll(directories2);
                                            photoGridAdapter.notifyDataSetChanged();
                                            listAdapter.notifyDataSetChanged();
                                        }
                                    }
                                }
                            });
                        }
                    });
        }else{
            ToastUtils.ToastMessage(getActivity(),"请先在设置中打开应用权限");
        }
        // This instance is replaced in onCreateView, which copies its saved state into a manager
        // bound to the current activity.
        captureManager = new ImageCaptureManager(getActivity());

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The retained instance keeps directories, adapters and the capture state across
        // configuration changes. onCreate does not run again, but this method rebuilds the views
        // and the activity-bound helpers each time.
        setRetainInstance(true);
        // Rebuilt here because the retained fragment outlives the activity the earlier instance
        // was created with.
        rxPermissions = new RxPermissions(getActivity());
        // Moves the capture state, such as the pending photo path, from the old manager into a new
        // one bound to the current activity. A camera result that arrives after a rotation still
        // finds its path this way.
        Bundle captureState = new Bundle();
        captureManager.onSaveInstanceState(captureState);
        captureManager = new ImageCaptureManager(getActivity());
        captureManager.onRestoreInstanceState(captureState);
        View rootView = inflater.inflate(R.layout.fragment_select_photo, container, false);
        // These views are looked up in the host activity, not in rootView. The host layout must
        // contain ll_type, rl_top, iv_click_flag and tv_title, or the calls on them below fail
        // with a null reference.
        ll_type = (LinearLayout) getActivity().findViewById(R.id.ll_type);
        ll_type.setOnClickListener(this);
        rl_top = (RelativeLayout) getActivity().findViewById(R.id.rl_top);
        iv_click_flag = (ImageView) getActivity().findViewById(R.id.iv_click_flag);
        tv_title = (TextView) getActivity().findViewById(R.id.tv_title);

        // 文件夹切换的 PopWindow
        listAdapter = new PopupDirectoryListAdapter2(Glide.with(this), directories);
        cb_size = (CheckBox) rootView.findViewById(R.id.cb_size);
        // The adapter receives the checkbox and the preview label so that it can act on them
        // itself.
        photoGridAdapter.setCheckBox(cb_size);
        cb_size.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Adds up getSize() over the current selection. For example, sizes 1000 and
                    // 2000 give 3000, which FileUtil.formatFileSize turns into the label text.
                    long sizeTotal = 0;
                    for (Photo photo : getPhotoGridAdapter().getSelectedPhotos()) {
                        sizeTotal += photo.getSize();
                    }
                    cb_size.setText("原图(" + FileUtil.formatFileSize(sizeTotal) + ")");
                    cb_size.setTextColor(Color.parseColor("#333333"));
                } else {
                    cb_size.setText("原图");
                    cb_size.setTextColor(Color.parseColor("#999999"));
                }
            }
        });
        tv_preview = (TextView) rootView.findViewById(R.id.tv_preview);
        photoGridAdapter.setTextView(tv_preview);
        tv_preview.setOnClickListener(this);
        // && binds tighter than ||. Preview and original-size are enabled when something is
        // selected, or when originalPhotos is non-null and non-empty.
        if (getPhotoGridAdapter().getSelectedPhotos().size() > 0||getPhotoGridAdapter().originalPhotos!=null&&getPhotoGridAdapter().originalPhotos.size()>0) {
            tv_preview.setEnabled(true);
            tv_preview.setTextColor(Color.parseColor("#333333"));
            cb_size.setEnabled(true);
            cb_size.setTextColor(Color.parseColor("#333333"));
        } else {
            tv_preview.setEnabled(false);
            tv_preview.setTextColor(Color.parseColor("#999999"));
            cb_size.setEnabled(false);
            cb_size.setTextColor(Color.parseColor("#999999"));
        }
        // 显示图片的 RecyclerView
         recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_photos);
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(column,StaggeredGridLayoutManager.VERTICAL);
        // Lets the staggered layout move items between spans to close gaps left by items of
        // different heights.
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(photoGridAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        listPopupWindow = new ListPopupWindow(getActivity());
        listPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        listPopupWindow.setAnchorView(rl_top);
        listPopupWindow.setAdapter(listAdapter);
        // Modal, so touches outside the popup dismiss it instead of reaching the grid.
        listPopupWindow.setModal(true);
        listPopupWindow.setDropDownGravity(Gravity.BOTTOM);
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listPopupWindow.dismiss();
                // The popup position indexes directories directly, because listAdapter lists the
                // same folders in the same order.
                PhotoDirectory directory = directories.get(position);
                tv_title.setText(directory.getName());
                // The grid then shows the photos of the folder at that index.
                photoGridAdapter.setCurrentDirectoryIndex(position);
                photoGridAdapter.notifyDataSetChanged();
            }
        });

        // Tapping a photo cell runs no action in this fragment.
        photoGridAdapter.setOnPhotoClickListener(new OnPhotoClickListener() {
            @Override
            public void onClick(View v, int position, boolean showCamera) {
            }
        });
        photoGridAdapter.setOnCameraClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks for camera permission each time the camera cell is tapped. Only a granted
                // result starts the capture, with request code 1, which onActivityResult checks.
                rxPermissions.request(Manifest.permission.CAMERA).subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            {
                                    //进行拍照
                                    try {
                                        Intent intent = captureManager.dispatchTakePictureIntent();
                                        startActivityForResult(intent, 1);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        ToastUtils.ToastMessage(getActivity(), "无法打开相机");
                                    }
                            }
                        } else {
                            CommonUtils.showFinalDialog(getActivity(), "权限申请", "示例应用需要访问您手机中的相机权限，请前往设置中打开，禁止后可能会影响您的正常使用", "去设置", "取消", new DialogButtonInterface() {
                                @Override
                                public void onPosBtn() {
                                    // Opens this app's details page in the system settings app,
                                    // through an explicit component and a package: URI built from
                                    // the current package name.
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    ComponentName cn = new ComponentName("com.android.settings", "com.android.settings.applications.InstalledAppDetails");
                                    intent.setComponent(cn);
                                    intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
                                    startActivity(intent);
                                }

                                @Override
                                public void onNavBtn() {

                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // For example, dy of 45 pauses image loads and dy of 10 resumes them. The sign is
                // ignored, so scrolling up and down are treated alike.
                if (Math.abs(dy) > SCROLL_THRESHOLD) {
                    Glide.with(getActivity()).pauseRequests();
                } else {
                    Glide.with(getActivity()).resumeRequests();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Resumes loads when scrolling stops, so a fling whose last step was large does
                // not leave requests paused.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {//不滚动
                    Glide.with(getActivity()).resumeRequests();
                }
            }
        });

        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Matches the request code passed to startActivityForResult by the camera listener.
        // Canceled captures change nothing.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                captureManager.galleryAddPic();
                if (directories != null && directories.size() > 0) {
                    // Looks at the cover path of the last folder. If isVideo accepts it, that path
                    // is passed to galleryAddPic2.
                    if(!TextUtils.isEmpty(directories.get(directories.size()-1).getCoverPath())) {
                        if(isVideo(directories.get(directories.size()-1).getCoverPath())) {
                            captureManager.galleryAddPic2(directories.get(directories.size() - 1).getCoverPath());
                        }
                    }
                }
                // Prepends the captured path to the first folder, using the path's hash as its id,
                // and makes it the cover. With no folders loaded, the captured photo is not shown
                // in the grid.
                if (directories.size() > 0) {
                    String path = captureManager.getCurrentPhotoPath();
                    PhotoDirectory directory = directories.get(0);
                    directory.getPhotos().add(0, new Photo(path.hashCode(), path, 1,1));
                    directory.setCoverPath(path);
                    photoGridAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Case-sensitive suffix test, so "clip.MP4" returns false. A null path throws before any
     * comparison.
     */
    private boolean isVideo(String coverPath) {
        if(coverPath.endsWith(".mpeg")||coverPath.endsWith(".mp4")||coverPath.endsWith(".3gpp")||coverPath.endsWith(".3gp")||coverPath.endsWith(".avi")){
            return true;
        }else{
            return false;
        }
    }

    public SelectPhotoAdapter getPhotoGridAdapter() {
        return photoGridAdapter;
    }

    /**
     * Stores the capture state in outState, so a photo path still pending when the process is
     * killed can be restored in onViewStateRestored.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        captureManager.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);

    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        // savedInstanceState is null on a first creation, and it is passed to the capture manager
        // as it stands.
        captureManager.onRestoreInstanceState(savedInstanceState);
        super.onViewStateRestored(savedInstanceState);
    }

    /**
     * Delegates to the grid adapter, which keeps the selection.
     */
    public ArrayList<String> getSelectedPhotoPaths() {
        return photoGridAdapter.getSelectedPhotoPaths();
    }

    /**
     * Adds a space on the left and bottom of each item. Items whose layout position is a multiple
     * of 3 get no left space, so positions 0, 3 and 6 touch the left edge, whatever the column
     * count.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.bottom = space;
            if (parent.getChildLayoutPosition(view) % 3 == 0) {
                outRect.left = 0;
            }
        }
    }

    public static int COUNT_MAX = 4;

    @Override
    public void onDetach() {
        super.onDetach();
        // Unless the activity is only changing configuration, each directory is emptied, then the
        // shared list. Both adapters hold the same list, so they see no directories from here on.
        if(directories==null||getActivity().isChangingConfigurations()){return;}
        // Empties each folder's path and photo lists before dropping its photo list, then clears
        // the shared list itself.
        for(PhotoDirectory directory : this.directories){
            directory.getPhotoPaths().clear();
            directory.getPhotos().clear();
            directory.setPhotos(null);
        }
        this.directories.clear();
        this.directories = null;
    }

    @Override
    public void onClick(View view) {
        // ll_type toggles the folder popup and flips the arrow icon to match. tv_preview opens the
        // preview screen.
        switch (view.getId()) {
            case R.id.ll_type:
                if (listPopupWindow.isShowing()) {
                    listPopupWindow.dismiss();
                    //向下箭头
                    iv_click_flag.setImageResource(R.drawable.release_choice_down);
                } else if (!getActivity().isFinishing()) {
                    listPopupWindow.show();
                    //向上箭头
                    iv_click_flag.setImageResource(R.drawable.release_choice_up);
                }
                break;
            case R.id.tv_preview:
                //跳转到预览页面
                Intent intent = new Intent(getActivity(), SelectPhotoPagerActivity.class);
                // With nothing selected, the preview receives originalPhotos instead of the
                // selection. The extras "photos" and "cindex" always carry the same list.
                if (photoGridAdapter.getSelectedPhotos().size() == 0) {
                    ArrayList<Photo> selectedPhotos = (ArrayList<Photo>) getPhotoGridAdapter().originalPhotos;
                    intent.putExtra("photos", selectedPhotos);
                    intent.putExtra("cindex", selectedPhotos);
                } else {
                    intent.putExtra("photos", (Serializable) photoGridAdapter.getSelectedPhotos());
                    intent.putExtra("cindex", (Serializable) photoGridAdapter.getSelectedPhotos());
                }
                intent.putExtra("publishType",getArguments().getString("publishType"));
                startActivity(intent);
                // Finishes the host activity right after launching the preview, so this picker
                // does not stay in the back stack.
                getActivity().finish();
                break;
        }
    }
}
