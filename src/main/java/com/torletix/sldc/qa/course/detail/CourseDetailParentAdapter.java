/*
 * Drives a RecyclerView course detail screen from a list of BaseDetailBean, where each bean's type
 * field picks one of nine section layouts: author, directory, introduce, banner, related courses,
 * discussion, empty, group-buy or video. setData stores the list, builds the related-course and
 * comment adapters, and copies the full directory and group lists into directoryList and
 * groupList. Every bind and click finds its section bean with findDataPos, a linear scan that
 * always returns the first position of a type. The directory and group sections keep their full
 * list in the adapter field and rewrite the bean's own list as the visible subset, which a footer
 * header toggles. The hosting screen wires its callbacks in through package-private setters.
 */
package com.torletix.sldc.qa.course.detail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.torletix.sldc.BannerListBean;
import com.torletix.sldc.BurialPointStatisticsTool;
import com.torletix.sldc.JumpTool;
import com.torletix.sldc.R;
import com.torletix.sldc.SldcApplication;
import com.torletix.sldc.common.widget.GlideImageLoader;
import com.torletix.sldc.fabu.activity.VideoPlayActivity;
import com.torletix.sldc.home.adapter.CommentAdapter;
import com.torletix.sldc.home.detail.model.BaseDetailBean;
import com.torletix.sldc.home.detail.model.WonderfulDiscussBean;
import com.torletix.sldc.qa.bean.LectureRoomRecommendBean;
import com.torletix.sldc.qa.course.directory.CourseDirectoryAdapter;
import com.torletix.sldc.qa.course.model.CourseAddBean;
import com.torletix.sldc.qa.course.model.CourseAuthorBean;
import com.torletix.sldc.qa.course.model.CourseDetailAllData;
import com.torletix.sldc.qa.course.model.CourseDirectoryBean;
import com.torletix.sldc.qa.course.model.CourseGroupBuyBean;
import com.torletix.sldc.qa.course.model.CourseIntroduceBean;
import com.torletix.sldc.qa.course.model.CourseRelatedBean;
import com.torletix.sldc.qa.course.model.CourseVideoBean;
import com.torletix.sldc.qa.course.teacher.TeacherPersonalHomePageActivity;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.views.MyListView;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * Holders for the directory, group, discussion and related sections read adapter fields in their
 * constructors, so setData must run before the RecyclerView creates any holder.
 */
public class CourseDetailParentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Gets discussion-row taps with the comment id, an empty parent id, whether the comment is the
     * current user's, the content and the nickname.
     */
    private onParentItemClickListener onClick;
    /**
     * The ITEM_ constants are matched against BaseDetailBean.type, which getItemViewType returns
     * unchanged as the view type.
     */
    private static final int ITEM_AUTHOR = 1;
    private static final int ITEM_DIRECTORY = 2;
    private static final int ITEM_INTRODUCE = 3;
    private Context ctx;
    private List<BaseDetailBean> list;
    /**
     * Reassigned by the matching branch of onCreateViewHolder and then returned from it.
     */
    private RecyclerView.ViewHolder holder;
    private static final int ITEM_ADD = 4;
    private static final int ITEM_RELATED_COURSE = 5;
    private static final int ITEM_DISCUSS = 6;
    private static final int ITEM_EMPTY = 7;
    private OnSectionItemClickListener sectionItemClickListener;
    /**
     * Built in setData over the related bean's list and attached to the list view when
     * RelatedCourseHolder is constructed.
     */
    public RelatedCourseAdapter relatedCourseAdapter;
    private static final int ITEM_GROUP = 8;
    private static final int ITEM_VIDEO = 9;

    private OnGroupItemClickListener groupItemClickListener;
    /**
     * Built in setData and attached to the discussion list view when DiscussHolder is constructed.
     */
    public CommentAdapter commentAdapter;
    private OnRelatedCourseItemClickListener onRelatedCourseItemClickListener;

    private ScrollToTopListener scrollToTopListener;
    /**
     * Created in the GroupHolder constructor over the bean's listGroup, which expendList rewrites
     * in place as the visible subset, so notifyDataSetChanged on it shows the new contents.
     */
    public CourseGroupBuyAdapter courseGroupBuyAdapter;
    /**
     * Created in the DirectoryHolder constructor over the bean's sectionListBean, which
     * expendList2 trims to 6 or refills in full.
     */
    public CourseDirectoryAdapter courseDirectoryAdapter;

    /**
     * Full copy of the directory sections; expendList2 refills the bean's trimmed list from it.
     * setData only appends, so calling setData again adds the new sections after the old ones.
     */
    public List<CourseDetailAllData.SectionListBean> directoryList= new ArrayList<>();
   /**
    * Full copy of the group-buy entries, which expendList uses to refill the bean's listGroup.
    * Like directoryList, it is appended to and never cleared.
    */
   public List<CourseGroupBuyBean.Bean> groupList= new ArrayList<>();

    /**
     * Each optional section is looked up with findDataPos, and -1 skips it. The copies below must
     * be taken before any bind, because the bind helpers clear the bean lists and refill them from
     * these copies.
     */
    public void setData(Context ctx, List<BaseDetailBean> list) {
        this.ctx = ctx;
        this.list = list;
        //相关课程
        if (findDataPos(ITEM_RELATED_COURSE) != -1) {
            // The adapter wraps the bean's own list rather than a copy.
            relatedCourseAdapter = new RelatedCourseAdapter(((CourseRelatedBean) list.get(findDataPos(ITEM_RELATED_COURSE))).courseRelatedList);
        }
        if (findDataPos(ITEM_DISCUSS) != -1) {
            commentAdapter = new CommentAdapter(ctx, ((WonderfulDiscussBean) list.get(findDataPos(ITEM_DISCUSS))).commentBeanList);

        }
        if (findDataPos(ITEM_DIRECTORY)!=-1) {
            // Copied before expendList2 first clears sectionListBean, so the full set survives the
            // trimming.
            directoryList.addAll(((CourseDirectoryBean) list.get(findDataPos(ITEM_DIRECTORY))).sectionListBean);

        }
        if (findDataPos(ITEM_GROUP)!=-1) {
            // A null group list is skipped, so groupList stays empty.
            if(((CourseGroupBuyBean) list.get(findDataPos(ITEM_GROUP))).listGroup!=null) {
                groupList.addAll(((CourseGroupBuyBean) list.get(findDataPos(ITEM_GROUP))).listGroup);
            }
        }

        // Rebinds every row against the new list and the adapters just built.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The view type comes from getItemViewType, so i is a bean type. Each branch inflates its
        // layout with a null root, so the RecyclerView does not apply the layout root's layout_
        // attributes.
        if (i == ITEM_AUTHOR) {
            View inflate = View.inflate(ctx, R.layout.course_detaile_item_author, null);
            holder = new AuthorHolder(inflate);

        } else if (i == ITEM_GROUP) {

            View inflate = View.inflate(ctx, R.layout.course_detaile_item_group, null);
            // GroupHolder's constructor trims listGroup and builds courseGroupBuyAdapter, so the
            // group bean must already be in the list when this runs.
            holder = new GroupHolder(inflate);
        }else if (i == ITEM_DIRECTORY) {
            View inflate = View.inflate(ctx, R.layout.course_detaile_item_directory, null);
            // DirectoryHolder's constructor reads the directory bean right away, so a directory
            // view type needs a directory bean in the list.
            holder = new DirectoryHolder(inflate);
        } else if (i == ITEM_GROUP) {
            View inflate = View.inflate(ctx, R.layout.course_detaile_item_group, null);
            holder = new DirectoryHolder(inflate);
        } else if (i == ITEM_INTRODUCE) {
            View inflate = View.inflate(ctx, R.layout.course_detaile_item_introduce, null);
            holder = new IntroduceHolder(inflate);
        } else if (i == ITEM_ADD) {
            View inflate = View.inflate(ctx, R.layout.course_detaile_item_add, null);
            holder = new AddHolder(inflate);
        } else if (i == ITEM_RELATED_COURSE) {
            View inflate = View.inflate(ctx, R.layout.course_related_course, null);
            holder = new RelatedCourseHolder(inflate);
        } else if (i == ITEM_DISCUSS) {
            View inflate = View.inflate(ctx, R.layout.course_detaile_item_disscuss, null);
            holder = new DiscussHolder(inflate);
        } else if (i == ITEM_EMPTY) {
            View inflate = View.inflate(ctx, R.layout.course_detail_empty_view, null);
            holder = new EmptyHolder(inflate);
        } else if (i == ITEM_VIDEO) {
            View inflate = View.inflate(ctx, R.layout.course_detail_video, null);
            holder = new VideoHolder(inflate);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // Dispatch is by holder class, not by position. Each branch fetches its bean through
        // findDataPos instead of list.get(i), so a row always shows the first bean of its type.
        if (viewHolder instanceof AuthorHolder) {
            // When user_lesson_status is anything but "70", the price row is shown and freeTv
            // hidden. For "70" the price row becomes INVISIBLE, so it keeps its space in the
            // layout.
            if (!((CourseAuthorBean) list.get(findDataPos(ITEM_AUTHOR))).teacherInfoBean.user_lesson_status.equals("70")) {
                ((AuthorHolder) viewHolder).freeTv.setVisibility(View.GONE);
                ((AuthorHolder) viewHolder).lin.setVisibility(View.VISIBLE);
            } else {
                ((AuthorHolder) viewHolder).freeTv.setVisibility(View.VISIBLE);
                ((AuthorHolder) viewHolder).lin.setVisibility(View.INVISIBLE);
            }
            ((AuthorHolder) viewHolder).authorPic.setOnClickListener(view -> TeacherPersonalHomePageActivity.start(ctx, ((CourseAuthorBean) list.get(findDataPos(ITEM_AUTHOR))).teacherInfoBean.teacher_id));
            CommonUtils.display2(((AuthorHolder) viewHolder).authorPic, ((CourseAuthorBean) list.get(findDataPos(ITEM_AUTHOR))).teacherInfoBean.teacher_headpic, 40);
            ((AuthorHolder) viewHolder).authorIntroduce.setText(((CourseAuthorBean) list.get(findDataPos(ITEM_AUTHOR))).teacherInfoBean.teacher_desc);
            ((AuthorHolder) viewHolder).authorName.setText(((CourseAuthorBean) list.get(findDataPos(ITEM_AUTHOR))).teacherInfoBean.teacher_name);
            ((AuthorHolder) viewHolder).subscribeNum.setText(((CourseAuthorBean) list.get(findDataPos(ITEM_AUTHOR))).teacherInfoBean.buyer_num + "人订阅");
            ((AuthorHolder) viewHolder).courseNum.setText(((CourseAuthorBean) list.get(findDataPos(ITEM_AUTHOR))).teacherInfoBean.section_num + "课时");
            ((AuthorHolder) viewHolder).title.setText(((CourseAuthorBean) list.get(findDataPos(ITEM_AUTHOR))).teacherInfoBean.lesson_name);
            ((AuthorHolder) viewHolder).studyNum.setText(((CourseAuthorBean) list.get(findDataPos(ITEM_AUTHOR))).teacherInfoBean.learn_num + "次学习");
            ((AuthorHolder) viewHolder).accountNow.setText(((CourseAuthorBean) list.get(findDataPos(ITEM_AUTHOR))).teacherInfoBean.sell_amount);
            ((AuthorHolder) viewHolder).accountEarly.setText(((CourseAuthorBean) list.get(findDataPos(ITEM_AUTHOR))).teacherInfoBean.prime_amount);
            ((AuthorHolder) viewHolder).updateInfo.setText("共" + ((CourseAuthorBean) list.get(findDataPos(ITEM_AUTHOR))).teacherInfoBean.section_num + "节·已更新" + ((CourseAuthorBean) list.get(findDataPos(ITEM_AUTHOR))).teacherInfoBean.section_update_num + "节");
            ((AuthorHolder) viewHolder).section.setText("讲师介绍");
            ((AuthorHolder) viewHolder).accountEarly.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else if (viewHolder instanceof VideoHolder) {
            ((VideoHolder) viewHolder).section.setText("视频介绍");
            ((VideoHolder) viewHolder).playBtn.setOnClickListener(view -> {
                // The activity is started from the application context, and Android requires
                // FLAG_ACTIVITY_NEW_TASK when a non-Activity context starts an activity.
                SldcApplication.appCtx.startActivity(new Intent(SldcApplication.appCtx, VideoPlayActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("url", ((CourseVideoBean) list.get(findDataPos(ITEM_VIDEO))).videoBean.video_url));
            });
           // The cover's current params are copied into RelativeLayout params so CENTER_IN_PARENT
           // can be added. The width is the display width minus the dip2px value for 32, the same
           // width addView uses for the intro images.
           final ViewGroup.LayoutParams layoutParams = ((VideoHolder) viewHolder).cover.getLayoutParams();
            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(layoutParams);
            layoutParams1.width= ScreenUtil.getDisplayWidth()- ScreenUtil.dip2px(32);
            layoutParams1.addRule(RelativeLayout.CENTER_IN_PARENT);
           ((VideoHolder) viewHolder).cover.setLayoutParams(layoutParams1);
            CommonUtils.display(((VideoHolder) viewHolder).cover, ((CourseVideoBean) list.get(findDataPos(ITEM_VIDEO))).videoBean.pic_path,5);
        } else if (viewHolder instanceof DirectoryHolder) {
            ((DirectoryHolder) viewHolder).sectionTag.setText("课程目录");
            // isLoad is true here, so besides trimming to 6 rows it also schedules a delayed
            // refresh of courseDirectoryAdapter, which exists by bind time.
            expendList2((DirectoryHolder) viewHolder,directoryList,true);
        } else if (viewHolder instanceof  GroupHolder) {
            Log.d("bind_holder","bind_run");
            // A null listGroup hides the whole section and returns before expendList, which
            // returns early on null anyway.
            if (((CourseGroupBuyBean)list.get(findDataPos(ITEM_GROUP))).listGroup==null){
                ((GroupHolder)viewHolder).groupParentRel.setVisibility(View.GONE);
                return;
            }
            // An empty list also hides the section, but binding continues so the header text and
            // expand state are still set.
            if (((CourseGroupBuyBean) list.get(findDataPos(ITEM_GROUP))).listGroup.size()==0){
                ((GroupHolder)viewHolder).groupParentRel.setVisibility(View.GONE);
            }else {
                ((GroupHolder)viewHolder).groupParentRel.setVisibility(View.VISIBLE);

            }
            ((GroupHolder) viewHolder).sectionTag.setText("以下用户正在发起拼课，您可直接参与：");
            // size 1 means the collapsed group section shows a single entry.
            expendList(1,(GroupHolder)viewHolder,groupList);

        } else if (viewHolder instanceof IntroduceHolder) {
            ((IntroduceHolder) viewHolder).sectionTag.setText("课程介绍");
            // The intro content is rebuilt on every bind; addView first removes what an earlier
            // bind added.
            addView(viewHolder, (CourseIntroduceBean) list.get(findDataPos(ITEM_INTRODUCE)));

        } else if (viewHolder instanceof AddHolder) {
            banSetting(((CourseAddBean) list.get(findDataPos(ITEM_ADD))).bannerListBeanList, ((AddHolder) viewHolder).bannerSmall);
        } else if (viewHolder instanceof RelatedCourseHolder) {
            ((RelatedCourseHolder) viewHolder).sectionTag.setText("相似课程");
        } else if (viewHolder instanceof DiscussHolder) {
            ((DiscussHolder) viewHolder).sectionTag.setText("学员评论");
            // Only the row at the first discussion position shows the comment block. Any later
            // discussion row is hidden, because findDataPos always points at the first bean. The
            // add-comment button shows only when can_comment is "1".
            if (i > findDataPos(ITEM_DISCUSS)) {
                ((DiscussHolder) viewHolder).parentDis.setVisibility(View.GONE);
            } else {
                ((DiscussHolder) viewHolder).parentDis.setVisibility(View.VISIBLE);
                if (((WonderfulDiscussBean) list.get(findDataPos(ITEM_DISCUSS))).can_comment.equals("1")) {
                    ((DiscussHolder) viewHolder).courseDetailAddPl.setVisibility(View.VISIBLE);
                } else {
                    ((DiscussHolder) viewHolder).courseDetailAddPl.setVisibility(View.GONE);
                }
            }
        } else {
            // The final branch treats the holder as EmptyHolder. It reads the first discussion
            // bean, so that bean must exist whenever an empty row is bound. The empty view shows
            // for a null or zero-length comment list.
            if (((WonderfulDiscussBean) list.get(findDataPos(ITEM_DISCUSS))).commentBeanList == null || ((WonderfulDiscussBean) list.get(findDataPos(ITEM_DISCUSS))).commentBeanList.size() == 0) {
                ((EmptyHolder) viewHolder).emptyRel.setVisibility(View.VISIBLE);
            } else {
                ((EmptyHolder) viewHolder).emptyRel.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 添加 文本与图片
     */
    private void addView(RecyclerView.ViewHolder viewHolder, CourseIntroduceBean courseIntroduceBean) {
        // Runs on each bind of the intro row and appends one ImageView per picture, then one
        // TextView for the text.
        IntroduceHolder holder1 = (IntroduceHolder) viewHolder;
        // Clearing first means a recycled holder does not pile up copies of the images and text.
        if (holder1.picAndTextLin.getChildCount() != 0) {
            holder1.picAndTextLin.removeAllViews();
        }
        for (int i = 0; i < courseIntroduceBean.lesson_intro_pic.size(); i++) {
            // The ImageView is added right away, before its bitmap arrives, so the pictures stay
            // in lesson_intro_pic order whatever order Glide finishes loading them in.
            final ImageView imageView = new ImageView(ctx);
            // The bitmap is decoded at its original size so its true width and height are known
            // for the aspect-ratio calculation.
            Glide.with(ctx).load(courseIntroduceBean.lesson_intro_pic.get(i).pic_path).asBitmap().into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    int intrinsicWidth = resource.getWidth();
                    int intrinsicHeight = resource.getHeight();
                    //获取控件的实际宽度
                    int dw = (ScreenUtil.getDisplayWidth() - ScreenUtil.dip2px(32));
                    //按比例算出高度
                    int scale = intrinsicHeight * dw / intrinsicWidth;

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.height = scale;
                    params.width = dw;
                    params.bottomMargin = ScreenUtil.dip2px(9);
                    // Until this callback runs, the ImageView keeps the default params it got from
                    // addView and has no bitmap.
                    imageView.setLayoutParams(params);
                    imageView.setImageBitmap(resource);
                }
            });
            holder1.picAndTextLin.addView(imageView);
        }
        final TextView textView = new TextView(ctx);
        // The TextView keeps this same params object, so the bottom margin set on the next line
        // still applies at layout.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(layoutParams);
        layoutParams.bottomMargin = ScreenUtil.dip2px(18.5f);
        textView.setTextColor(Color.parseColor("#717171"));
        textView.setTextSize(15);
        // Adds a fixed extra of dip2px(5) between lines, with the multiplier left at 1.
        textView.setLineSpacing(ScreenUtil.dip2px(5), 1f);
        textView.setText(courseIntroduceBean.lesson_intro);
        holder1.picAndTextLin.addView(textView);
    }

    @Override
    public int getItemCount() {
        // Before setData the list is null, so the adapter reports no rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The bean's type is returned as is, so it must be one of the ITEM_ values for
        // onCreateViewHolder to find a branch.
        return list.get(position).type;
    }

    /**
     * Static, so it uses only its own views. isExpend holds the expand state of the teacher
     * description for this holder.
     */
    static class AuthorHolder extends RecyclerView.ViewHolder {
        ImageView authorPic;
        TextView authorName;
        TextView attention;
        TextView authorIntroduce;
        TextView subscribeNum;
        TextView  courseNum;
        RelativeLayout expendRel;
        ImageView expendCollIv;
        TextView title;
        TextView accountNow;
        TextView accountEarly;
        TextView updateInfo;
        TextView studyNum;
        boolean isExpend = false;
        TextView section;
        TextView freeTv;
        LinearLayout lin;

        AuthorHolder(@NonNull View itemView) {
            super(itemView);
            authorPic = itemView.findViewById(R.id.author_pic);
            authorName = itemView.findViewById(R.id.author_name);
            attention = itemView.findViewById(R.id.attention);
            authorIntroduce = itemView.findViewById(R.id.author_introduce);
            subscribeNum = itemView.findViewById(R.id.subscribe_num);
            courseNum = itemView.findViewById(R.id.course_num);
            expendRel = itemView.findViewById(R.id.expend_rel);
            expendCollIv = itemView.findViewById(R.id.expend_coll_iv);
            title = itemView.findViewById(R.id.course_title);
            accountNow = itemView.findViewById(R.id.course_account_now);
            accountEarly = itemView.findViewById(R.id.course_account_early);
            updateInfo = itemView.findViewById(R.id.course_update_info);
            studyNum = itemView.findViewById(R.id.course_study_num);
            section = itemView.findViewById(R.id.section_tag);
            freeTv = itemView.findViewById(R.id.free_tv);
            lin = itemView.findViewById(R.id.lin);
            // post defers the line-count check until after layout. In the constructor no text has
            // been set yet, so reading it there would give no useful count.
            authorIntroduce.post(() -> {

                final int lineCount = authorIntroduce.getLineCount();
                // Descriptions over 5 lines are cut to 5, and expendRel toggles between 5 and the
                // measured count. Example: 8 lines show 5, then 8 on a tap, then 5 again. The
                // check runs once, when the holder is created, not on each bind.
                if (lineCount > 5) {
                    expendRel.setVisibility(View.VISIBLE);
                    authorIntroduce.setLines(5);
                    expendRel.setOnClickListener(view -> {
                        if (!isExpend) {
                            isExpend = true;
                            authorIntroduce.setLines(lineCount);
                            expendCollIv.setImageResource(R.drawable.course_directory_coll);
                        } else {
                            isExpend = false;
                            authorIntroduce.setLines(5);
                            expendCollIv.setImageResource(R.drawable.course_directory_expend);

                        }
                    });
                } else {
                    expendRel.setVisibility(View.GONE);
                }

            });
        }
    }

    /**
     * Holds the play button, the cover image and the section label; the cover's size is set at
     * bind time.
     */
    private class VideoHolder extends RecyclerView.ViewHolder {
        ImageView playBtn;
        ImageView cover;
        TextView section;

        VideoHolder(@NonNull View itemView) {
            super(itemView);
            playBtn = itemView.findViewById(R.id.play_btn);
            cover = itemView.findViewById(R.id.cover);
            section = itemView.findViewById(R.id.section_tag);
        }
    }

    /**
     * picAndTextLin is the container addView fills with the intro images and text.
     */
    class IntroduceHolder extends RecyclerView.ViewHolder {
        TextView sectionTag;
        LinearLayout picAndTextLin;


        IntroduceHolder(@NonNull View itemView) {
            super(itemView);
            sectionTag = itemView.findViewById(R.id.section_tag);
            picAndTextLin = itemView.findViewById(R.id.pic_and_text_lin);
        }
    }

    /**
     * The comment list adapter and both click handlers are attached once, at construction; bind
     * only toggles visibility.
     */
    class DiscussHolder extends RecyclerView.ViewHolder {
        TextView sectionTag;
        LinearLayout   courseDetailAddPl;
        RelativeLayout parentDis;
        TextView sectionTagTv;

        DiscussHolder(@NonNull View itemView) {
            super(itemView);
            MyListView discussList = itemView.findViewById(R.id.wonderful_discuss_list_view);
            sectionTag = itemView.findViewById(R.id.section_tag);
            sectionTagTv = itemView.findViewById(R.id.section_tag_tv);
            courseDetailAddPl =  itemView.findViewById(R.id.course_detail_add_pl);
            parentDis = itemView.findViewById(R.id.parent_dis);

            // Attaches the commentAdapter that setData built; whatever the field holds at this
            // moment is what the list shows.
            discussList.setAdapter(commentAdapter);
            // The add-comment button goes through addCommentListener, which is null-checked, and
            // always passes 0.
            courseDetailAddPl.setOnClickListener(view -> {
                if (CourseDetailParentAdapter.this.addCommentListener!=null){
                    addCommentListener.onClick2(0);
                }
            });
            discussList.setOnItemClickListener((p, view, i, l) -> {
               boolean isSelfComment;
                // A comment counts as the user's own when its user id equals the "userid" string
                // stored in shared preferences.
                isSelfComment = ((WonderfulDiscussBean) list.get(findDataPos(ITEM_DISCUSS))).commentBeanList.get(i).getUser_id().equals(SharePreferenceUtil.getString(ctx, "userid"));
                if (onClick!=null){
                    // The comment is read from the bean at tap time by list position i, and an
                    // empty string is sent as the parent comment id.
                    onClick.onClick(((WonderfulDiscussBean) list.get(findDataPos(ITEM_DISCUSS))).commentBeanList.get(i).getComment_id(),"",isSelfComment,((WonderfulDiscussBean) list.get(findDataPos(ITEM_DISCUSS))).commentBeanList.get(i).getContent(),((WonderfulDiscussBean) list.get(findDataPos(ITEM_DISCUSS))).commentBeanList.get(i).getNickname());

                }
            });

        }
    }

    class DirectoryHolder extends RecyclerView.ViewHolder {

        TextView sectionTag;
        MyListView courseList;
        View header;
        RelativeLayout expendRel;
        ImageView ivExpend;

        /**
         * The header is inflated on its own and used as the list's footer, the expand/collapse
         * control that expendList2 adds.
         */
        DirectoryHolder(@NonNull View itemView) {
            super(itemView);
            sectionTag = itemView.findViewById(R.id.section_tag);
            courseList = itemView.findViewById(R.id.course_list);

            header = View.inflate(ctx, R.layout.expend_or_cllopse, null);
            expendRel = header.findViewById(R.id.expend_rel);
            ivExpend = header.findViewById(R.id.expend_coll_iv);
            // isLoad is false because courseDirectoryAdapter is created just below and notified
            // right away. The click listener set here reads the adapter field only when tapped.
            expendList2(this,directoryList,false);


            // The adapter wraps the bean's sectionListBean, which expendList2 has just trimmed to
            // at most 6 entries, so it shows the collapsed view at first.
            courseDirectoryAdapter = new CourseDirectoryAdapter(((CourseDirectoryBean) list.get(findDataPos(ITEM_DIRECTORY))).sectionListBean);
            courseList.setAdapter(courseDirectoryAdapter);
            courseDirectoryAdapter.notifyDataSetChanged();
            courseList.setOnItemClickListener((p, view, i, l) -> {
                // The tapped row's section is read from the bean's visible list at position i.
                // changePlayState(i) then updates the directory adapter's play state for that row.
                sectionItemClickListener.onClick(((CourseDirectoryBean) list.get(findDataPos(ITEM_DIRECTORY))).sectionListBean.get(i));
                courseDirectoryAdapter.changePlayState(i);
            });
        }
    }
    class GroupHolder extends RecyclerView.ViewHolder {

        TextView sectionTag;
        MyListView courseList;
        View header;
        RelativeLayout expendRel;
        ImageView ivExpend;
        RelativeLayout groupParentRel;

        /**
         * Works like DirectoryHolder, but with a collapsed size of 1 and its own footer layout.
         */
        GroupHolder(@NonNull View itemView) {
            super(itemView);
            groupParentRel = itemView.findViewById(R.id.section_parent_rel);
            sectionTag = itemView.findViewById(R.id.section_tag);
            courseList = itemView.findViewById(R.id.course_list);

            header = View.inflate(ctx, R.layout.expend_or_cllopse2, null);
            expendRel = header.findViewById(R.id.expend_rel);
            ivExpend = header.findViewById(R.id.expend_coll_iv);
            Log.d("bind_holder","create_run");
            // courseGroupBuyAdapter is still unset at this call. The delayed message expendList
            // posts runs a second later, after the assignment below.
            expendList(1,this,groupList);

            courseGroupBuyAdapter = new CourseGroupBuyAdapter(((CourseGroupBuyBean) list.get(findDataPos(ITEM_GROUP))).listGroup);
          courseList.setAdapter(courseGroupBuyAdapter);
            courseGroupBuyAdapter.notifyDataSetChanged();
            courseList.setOnItemClickListener((p, view, i, l) -> {
                // The tapped group is read from the bean's visible listGroup at position i.
                groupItemClickListener.onClick(((CourseGroupBuyBean) list.get(findDataPos(ITEM_GROUP))).listGroup.get(i));
            });
        } }


    static class AddHolder extends RecyclerView.ViewHolder {
        Banner bannerSmall;

        AddHolder(@NonNull View itemView) {
            super(itemView);
            bannerSmall = itemView.findViewById(R.id.banner_small);
        }
    }

    class RelatedCourseHolder extends RecyclerView.ViewHolder {
        TextView sectionTag;

        RelatedCourseHolder(@NonNull View itemView) {
            super(itemView);
            sectionTag = itemView.findViewById(R.id.section_tag);
            MyListView course_related_list = itemView.findViewById(R.id.course_related_list);
            // Attaches the relatedCourseAdapter built in setData.
            course_related_list.setAdapter(relatedCourseAdapter);
            course_related_list.setOnItemClickListener((p, view, i, l) -> {
                // The tapped course is read from the related bean's list at tap time.
                onRelatedCourseItemClickListener.onClick(((CourseRelatedBean) list.get(findDataPos(ITEM_RELATED_COURSE))).courseRelatedList.get(i));
            });
        }
    }

    //展开或收起列表（收起时显示 size 条）
    @SuppressLint("HandlerLeak")
    private void expendList(int size, GroupHolder holder, List<CourseGroupBuyBean.Bean> listGroup) {
        // A null group list leaves the footer, icon and click listener untouched.
        if (((CourseGroupBuyBean) list.get(findDataPos(ITEM_GROUP))).listGroup==null){
            return;
        }
        // The bean's listGroup becomes the visible subset: it is cleared, then refilled from
        // listGroup, which callers pass as the full groupList copy.
        if (((CourseGroupBuyBean) list.get(findDataPos(ITEM_GROUP))).listGroup.size() != 0) {
            ((CourseGroupBuyBean) list.get(findDataPos(ITEM_GROUP))).listGroup.clear();
        }

        // With more than size entries, only the first size are shown and the footer is added.
        // Example: 4 groups and size 1 show 1 entry and the expand icon.
        if (listGroup.size() > size) {
            for (int i = 0; i < size; i++) {
                ((CourseGroupBuyBean) list.get(findDataPos(ITEM_GROUP))).listGroup.add(listGroup.get(i));
            }
            // The footer count check keeps repeat calls, from the constructor and again on each
            // bind, from adding the header twice.
            if (holder.courseList.getFooterViewsCount()==0){
                holder.courseList.addFooterView(holder.header);
            }
            holder.ivExpend.setImageResource(R.drawable.course_directory_expend);
        } else {
            ((CourseGroupBuyBean) list.get(findDataPos(ITEM_GROUP))).listGroup.addAll(listGroup);
        }

        // A one-element array, because the lambda can only capture effectively final locals. It
        // starts collapsed on each call, so every rebind resets the toggle.
        final boolean[] state = {false};
        // Each tap clears the visible list and refills it, with all entries when expanding or the
        // first size when collapsing. Then the icon is swapped and the adapter notified.
        holder.expendRel.setOnClickListener(view -> {
            if (((CourseGroupBuyBean) list.get(findDataPos(ITEM_GROUP))).listGroup.size() != 0) {
                ((CourseGroupBuyBean) list.get(findDataPos(ITEM_GROUP))).listGroup.clear();
            }
            if (!state[0]) {
                ((CourseGroupBuyBean) list.get(findDataPos(ITEM_GROUP))).listGroup.addAll(listGroup);
                holder.ivExpend.setImageResource(R.drawable.course_directory_coll);
                state[0] = true;
            } else {
                state[0] = false;
                for (int i = 0; i < size; i++) {
                    ((CourseGroupBuyBean) list.get(findDataPos(ITEM_GROUP))).listGroup.add(listGroup.get(i));
                }
                holder.ivExpend.setImageResource(R.drawable.course_directory_expend);

            }
            courseGroupBuyAdapter.notifyDataSetChanged();
        });
        // A Handler with no looper argument uses the looper of the calling thread. The message
        // refreshes the group adapter one second later, after the constructor has assigned it.
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                courseGroupBuyAdapter.notifyDataSetChanged();
            }
        };
        handler.sendEmptyMessageDelayed(0, 1000);
    }
    //展开或收起列表（最多6条）
    @SuppressLint("HandlerLeak")
    private void expendList2(DirectoryHolder holder, List<CourseDetailAllData.SectionListBean> sectionListBeans,boolean isLoad) {
        // expendList2 treats the bean's sectionListBean as the visible subset and directoryList as the
        // full list, so the bean list is emptied and refilled from the full copy on every call.
        if (((CourseDirectoryBean) list.get(findDataPos(ITEM_DIRECTORY))).sectionListBean.size() != 0) {
            ((CourseDirectoryBean) list.get(findDataPos(ITEM_DIRECTORY))).sectionListBean.clear();
        }

        // More than 6 sections are cut to the first 6, with the footer added once. Example: 10
        // sections show 6, then 10 on a tap, then 6 again.
        if (sectionListBeans.size() > 6) {
            for (int i = 0; i < 6; i++) {
                ((CourseDirectoryBean) list.get(findDataPos(ITEM_DIRECTORY))).sectionListBean.add(sectionListBeans.get(i));
            }
            if (holder.courseList.getFooterViewsCount()==0){
                holder.courseList.addFooterView(holder.header);
            }

            holder.ivExpend.setImageResource(R.drawable.course_directory_expend);
        } else {
            ((CourseDirectoryBean) list.get(findDataPos(ITEM_DIRECTORY))).sectionListBean.addAll(sectionListBeans);
        }
        // The same one-element toggle as in expendList, reset to collapsed on every call.
        final boolean[] state = {false};
        // Collapsing also calls scrollToTopListener.scrollTop, the only call to that listener, so
        // the host can scroll back up after the list shrinks. The listener must be set before the
        // first collapse.
        holder.expendRel.setOnClickListener(view -> {
            if (((CourseDirectoryBean) list.get(findDataPos(ITEM_DIRECTORY))).sectionListBean.size() != 0) {
                ((CourseDirectoryBean) list.get(findDataPos(ITEM_DIRECTORY))).sectionListBean.clear();
            }
            if (!state[0]) {
                ((CourseDirectoryBean) list.get(findDataPos(ITEM_DIRECTORY))).sectionListBean.addAll(sectionListBeans);
                holder.ivExpend.setImageResource(R.drawable.course_directory_coll);
                state[0] = true;
            } else {
                state[0] = false;
                for (int j = 0; j < 6; j++) {
                    ((CourseDirectoryBean) list.get(findDataPos(ITEM_DIRECTORY))).sectionListBean.add(sectionListBeans.get(j));
                }
                holder.ivExpend.setImageResource(R.drawable.course_directory_expend);
                scrollToTopListener.scrollTop();
            }
            courseDirectoryAdapter.notifyDataSetChanged();
        });
        // Only the bind call asks for the delayed refresh. The constructor call does not, because
        // the adapter built right after it is notified straight away.
        if (isLoad){
            Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    courseDirectoryAdapter.notifyDataSetChanged();
                }
            };
            handler.sendEmptyMessageDelayed(0, 1000);
        }
    }

    /**
     * A linear scan that returns the first index whose bean has the given type, or -1. Binds call
     * it many times, each a full pass over the list.
     */
    private int findDataPos(int type) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).type == type) {
                return i;
            }
        }
        return -1;
    }


    /**
     * Gets taps on the add-comment button in the discussion section.
     */
    private onParentItemClickListener2 addCommentListener;
    interface onParentItemClickListener2 {
        void onClick2( int position);
    }
    void setOnParentClickListener2(onParentItemClickListener2 onClick) {
        this.addCommentListener = onClick;
    }
    /*Banner设置*/
    private void banSetting(final List<BannerListBean> list, Banner bannerSmall) {
        //放图片地址的集合
        List<String> images = new ArrayList<>();
        // Picture paths are collected in list order, so a banner position maps to the same index
        // in list.
        for (int i = 0; i < list.size(); i++) {
            images.add(list.get(i).getPic_path());
        }
        // The banner switches every 4000 ms.
        bannerSmall.setDelayTime(4000);
        bannerSmall.setOffscreenPageLimit(3);
        bannerSmall.setBannerStyle(1);
        //设置图片加载器
        bannerSmall.setImages(images).setImageLoader(new GlideImageLoader(0.4, true)).start();
        // A tap records a count event tagged with the course detail page label, then jumps to the
        // tapped bean's cell through JumpTool.
        bannerSmall.setOnBannerListener(position -> {

            BannerListBean status = list.get(position);
            BurialPointStatisticsTool.DoCountEvent(ctx,300,"课程详情页");
            JumpTool.jump(ctx,status.cell);

        });
        bannerSmall.start();
    }

    void setOnParentClickListener(onParentItemClickListener onParentItemClickListener) {
        onClick=onParentItemClickListener;
    }

    interface onParentItemClickListener {
        void onClick(String comment_id, String parentComment_id, boolean isSelfComment,  String content, String nickName);
    }

    void setOnSectionItemClickListener(OnSectionItemClickListener onSectionItemClickListener) {
        this.sectionItemClickListener = onSectionItemClickListener;
    }

    /**
     * Called with the tapped directory section before the directory adapter updates its play
     * state.
     */
    interface OnSectionItemClickListener {
        void onClick(CourseDetailAllData.SectionListBean beans);
    }
    void setOnGroupItemClickListener(OnGroupItemClickListener onSectionItemClickListener) {
        this.groupItemClickListener = onSectionItemClickListener;
    }

    interface OnGroupItemClickListener {
        void onClick(CourseGroupBuyBean.Bean groupItemClick);
    }

    void setOnRelatedCourseItemClickListener(OnRelatedCourseItemClickListener onRelatedCourseItemClickListener) {
        this.onRelatedCourseItemClickListener = onRelatedCourseItemClickListener;
    }

    interface OnRelatedCourseItemClickListener {
        void onClick(LectureRoomRecommendBean beans);
    }


    void setScrollToTopListener(ScrollToTopListener scrollToTopListener) {
        this.scrollToTopListener = scrollToTopListener;
    }

    /**
     * Called only when the directory list is collapsed back to 6 rows.
     */
    interface ScrollToTopListener {
        void scrollTop();
    }

    /**
     * emptyRel is shown when the discussion bean has no comments and hidden otherwise.
     */
    private class EmptyHolder extends RecyclerView.ViewHolder {
        RelativeLayout emptyRel;

        EmptyHolder(@NonNull View itemView) {
            super(itemView);
            emptyRel = itemView.findViewById(R.id.empty_rel);
        }
    }



}
