/*
 * Shows one call-record file inside a pager page: the path arrives in the argument bundle under
 * "Path", and initView picks a player by its extension. A .mkv file goes to the video view with a
 * media controller, and any other file goes to a zoomable photo view loaded through Glide.
 * Playback starts in lazyFetchData and is paused when the page is hidden, when the fragment
 * pauses, or when the host calls callStopPlay; onDestroy releases the player. The seek listener
 * must be handed in through setOnSeekingListener before initView runs, because it is copied into
 * the controller only there.
 */
package com.rensanex.smart.smarthome.ui.fragment.call;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.mvp.MVPBaseFragment;
import com.rensanex.smart.smarthome.util.AlbumsVideoView;
import com.rensanex.smart.smarthome.util.LogUtil;
import com.rensanex.smart.smarthome.view.video.MyMediaController;

public class CallRecordDisplayFragment extends MVPBaseFragment<CallContract.View, CallPresenter> implements CallContract.View {

    private static final String TAG = "CallRecordDisplayFragme";
    /**
     * Stays empty when no bundle arrives, which makes initView return before either branch and
     * leaves both views as the layout declares them.
     */
    private String filePath = "";

    @BindView(R.id.img)
    PhotoView photoView;
    @BindView(R.id.videoView)
    AlbumsVideoView videoView;
    private MyMediaController mediaController;
    private MyMediaController.OnSeekingListener onSeekingListener;

    @Override
    protected void initBundle(Bundle mBundle) {
        super.initBundle(mBundle);
        if (mBundle != null) {
            filePath = mBundle.getString("Path");
            LogUtil.d(TAG, "filePath: " + filePath);
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        if(filePath.isEmpty()) return;
        // Only the exact lower-case .mkv suffix selects video, because endsWith is case-sensitive;
        // "a.MKV" or "a.mp4" takes the photo branch.
        if (filePath.endsWith(".mkv")) {
            photoView.setVisibility(android.view.View.GONE);
            videoView.setVisibility(android.view.View.VISIBLE);
            //设置视频路径
            videoView.setVideoPath(filePath);
            //设置结束事件
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                }
            });
            //设置控制按钮: it rewinds on completion, and its seek events go to the pager's screen
            mediaController = new MyMediaController(getActivity()).setPlayer(videoView)
                    .setPlayerParent((RelativeLayout) videoView.getParent()).build();
            // Reads the field's current value once, so a listener set on the fragment after this
            // point never reaches the controller.
            mediaController.setOnSeekingListener(onSeekingListener);

        } else {
            photoView.setVisibility(android.view.View.VISIBLE);
            videoView.setVisibility(android.view.View.GONE);
            //开启图片缩放功能
            photoView.enable();
            Glide.with(mContext).load(filePath).into(photoView);
        }

    }

    @Override
    protected void lazyFetchData() {
        super.lazyFetchData();
        videoView.start();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            // 不是当前显示页面停止播放，并重置状态
            if (null != videoView && videoView.isPlaying()) {
                videoView.pause();
            }

            if (null != mediaController) {
                mediaController.pausePlay();
            }

        }
    }

    public void setOnSeekingListener(MyMediaController.OnSeekingListener onSeekingListener) {
        this.onSeekingListener = onSeekingListener;
    }

    public void callStopPlay() {
        if (null != videoView && videoView.isPlaying()) {
            videoView.pause();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_call_record_detail;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != videoView && videoView.isPlaying()) {
            videoView.pause();
        }
    }

    @Override
    public void onDestroy() {
        if (null != videoView) {
            // The player is stopped and suspended before super.onDestroy, while the bound view
            // reference is still in place.
            videoView.stopPlayback();
            videoView.suspend();
        }
        super.onDestroy();
    }

}
