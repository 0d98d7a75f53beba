/*
 * Binds a titled section of the home list whose body is a nested vertical RecyclerView. Each bind
 * builds a new adapter that maps four data types to their own row holders and carries the hosting
 * fragment as a tag. It then fills the adapter from the section's game list, where each entry's
 * tp_type decides which embedded object is shown.
 */
package com.sy277.app.core.view.main.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sy277.app.R;
import com.sy277.app.base.BaseRecyclerAdapter;
import com.sy277.app.base.holder.AbsHolder;
import com.sy277.app.base.holder.BaseItemHolder;
import com.sy277.app.core.util.DensityUtils;
import com.sy277.app.core.data.model.game.GameInfoVo;
import com.sy277.app.core.data.model.mainpage.figurepush.GameFigurePushVo;
import com.sy277.app.core.data.model.mainpage.gamealbum.GameAlbumListVo;
import com.sy277.app.core.data.model.mainpage.gamealbum.GameAlbumVo;
import com.sy277.app.core.data.model.mainpage.hot.HotGameInfoVo;

import java.util.List;

public class HotGameItemHolder extends BaseItemHolder {

    /**
     * Holds the adapter made by the latest bindItem; fillAdapter writes into this field, so it
     * must run after the adapter is assigned.
     */
    BaseRecyclerAdapter adapter;
    int columnCount = 1;
    private float density = DensityUtils.getDensity(mContext);

    @Override
    public AbsHolder createViewHolder(View view) {
        return createHolder(view);
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, Object data) {
        bindItem((ViewHolder) holder, (HotGameInfoVo) data);
    }

    public HotGameItemHolder(Context context) {
        super(context);
    }

    public ViewHolder createHolder(View view) {
        return new ViewHolder(view);
    }

    protected void bindItem(ViewHolder holder, HotGameInfoVo vo) {
        //item adapter
        adapter = new BaseRecyclerAdapter.Builder<>()
                .bind(GameInfoVo.class, new IndexGameNormalItemHolder(mContext))
                //游戏专辑
                .bind(GameAlbumVo.class, new InnerGameAlbumItemHolder(mContext))
                //游戏专辑列表
                .bind(GameAlbumListVo.class, new InnerGameAlbumListItemHolder(mContext))
                .bind(GameFigurePushVo.class, new InnerGameFigurePushItemHolder(mContext))
                .build()
                .setTag(R.id.tag_fragment, _mFragment);

        //recycler_view
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // A fresh adapter is attached on every bind, so a recycled section never shows the
        // previous section's rows.
        holder.recyclerView.setAdapter(adapter);
        //title
        holder.titleText.setText(vo.getTitle());
        //datas
        fillAdapter(vo.getList());
    }

    private void fillAdapter(List<GameInfoVo> datas) {
        adapter.clear();
        // Each entry yields one row: tp_type 1, 2 and 3 add the figure-push, album or album-list
        // object carried inside it, and any other value adds the game itself. The list must be
        // non-null because it is iterated directly.
        for (GameInfoVo vo : datas) {
            if (vo.getTp_type() == 1) {
                GameFigurePushVo figurePushVo = vo.getGameFigurePushVo();
                adapter.addData(figurePushVo);
            } else if (vo.getTp_type() == 2) {
                adapter.addData(vo.getGameAlbumVo());
            } else if (vo.getTp_type() == 3) {
                adapter.addData(vo.getGameAlbumListVo());
            } else {
                adapter.addData(vo);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_game_main_hot;
    }

    public class ViewHolder extends AbsHolder {
        private RecyclerView recyclerView;
        private TextView titleText;

        public ViewHolder(View view) {
            super(view);
            this.recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
            this.titleText = (TextView) findViewById(R.id.tvTitle);
        }
    }

}
