/*
 * Connects DetailActivity's view fields to the views in its layout and releases them again. The
 * constructor looks up each id under a root view, checks that the view has the expected class, and
 * assigns it to the matching field. unbind nulls those fields and drops its own reference to the
 * activity, and it may be called only once.
 */
package com.torletix.sldc.home.detail;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletix.sldc.R;
import com.torletix.sldc.common.refreshride.XRefreshView;
import com.torletix.sldc.home.detail.model.videocontract.SampleControlVideo;

public class DetailActivity_ViewBinding implements Unbinder {
    private DetailActivity target;

    /**
     * The window's decor view is used as the root so that any view in the activity can be found.
     * This must run after the content view is set.
     */
    public DetailActivity_ViewBinding(DetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DetailActivity_ViewBinding(DetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when an id is missing or the view's class does not match,
        // and the quoted field description names the field in that error.
        target.detailTopRel = Utils.findRequiredViewAsType(source, R.id.detail_top_rel, "field 'detailTopRel'", RelativeLayout.class);
        target.detailBack = Utils.findRequiredViewAsType(source, R.id.detail_back, "field 'detailBack'", ImageView.class);
        target.detailMore = Utils.findRequiredViewAsType(source, R.id.detail_more, "field 'detailMore'", ImageView.class);
        target.detailParentRv = Utils.findRequiredViewAsType(source, R.id.detail_parent_rv, "field 'detailParentRv'", XRefreshView.class);
        target.detailVideoLayout = Utils.findRequiredViewAsType(source, R.id.detail_video_layout, "field 'detailVideoLayout'", RelativeLayout.class);
        target.detailAuthorPicTop = Utils.findRequiredViewAsType(source, R.id.detail_author_pic_top, "field 'detailAuthorPicTop'", ImageView.class);
        target.detailAuthorNameTop = Utils.findRequiredViewAsType(source, R.id.detail_author_name_top, "field 'detailAuthorNameTop'", TextView.class);
        target.commentCountTv = Utils.findRequiredViewAsType(source, R.id.comment_count_tv, "field 'commentCountTv'", TextView.class);
        target.commentRelParent = Utils.findRequiredViewAsType(source, R.id.comment_rel_parent, "field 'commentRelParent'", RelativeLayout.class);
        target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
        target.loadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'loadLayout'", RelativeLayout.class);
        // R.id.comment_iv is the same CheckBox that CommentPanel looks up as commentIv, so both
        // objects hold the same view.
        target.commentCb = Utils.findRequiredViewAsType(source, R.id.comment_iv, "field 'commentCb'", CheckBox.class);
        target.video = Utils.findRequiredViewAsType(source, R.id.jz_video, "field 'video'", SampleControlVideo.class);
    }

    @Override
    public void unbind() {
        DetailActivity target = this.target;
        // A second unbind throws. The binding drops its own reference before it clears the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields leaves the activity holding no references to the views after unbind.
        target.detailTopRel = null;
        target.detailBack = null;
        target.detailMore = null;
        target.detailParentRv = null;
        target.detailVideoLayout = null;
        target.detailAuthorPicTop = null;
        target.detailAuthorNameTop = null;
        target.commentCountTv = null;
        target.commentRelParent = null;
        target.ivLoading = null;
        target.loadLayout = null;
        target.commentCb = null;
        target.video = null;
    }
}
