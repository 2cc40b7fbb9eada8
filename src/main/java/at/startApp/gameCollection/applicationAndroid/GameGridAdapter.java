/*
 * Backs the launcher grid with a fixed table of entries, each holding an icon drawable, a label
 * string resource and an entry id. The constructor picks the full or the reduced table once.
 * getView fills each cell and stores the entry id as the view's content description. The shared
 * GridItemClickListener later hands the clicked view to launchFromView, which parses that id back
 * and starts the matching activity.
 */
package at.startApp.gameCollection.applicationAndroid;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import at.startApp.gameCollection.DrawableResources;
import at.startApp.gameCollection.IdResources;
import at.startApp.gameCollection.LayoutResources;

import static at.startApp.gameCollection.GameResourceIds.*;
import static at.startApp.gameCollection.board.GameType.*;
import static at.startApp.gameCollection.log.GameLog.error;

/**
 * Adapter for the grid of game icons; clicking an entry starts the game or screen it stands for.
 */
public class GameGridAdapter
    extends BaseAdapter
{
    /**
     * Used to inflate cells and to start activities; GridItemClickListener reads it at click time
     * as well.
     */
    final Context context;
    /**
     * Forwarded with each launch as the SmallGamesOnly extra, so the started screen gets the same
     * variant flag as the grid.
     */
    final boolean smallGamesOnly;
    /**
     * Created once in the constructor and attached to every cell, whether freshly inflated or
     * reused.
     */
    private final View.OnClickListener itemClickListener;
    /**
     * Points at one of the two tables below; getCount, getItemId and getView all index it.
     */
    private final Integer[][] entries;
    /**
     * Each row is {icon drawable, label string resource, entry id}; game rows use GameType ids,
     * while 1001, 1002 and 1003 open the options, info and statistics screens in launchFromView.
     */
    private final Integer[][] allGameEntries =
    {
        {DrawableResources.icon_4gewinnt, item_gameconnect4, CONNECT4.getId()},
        {DrawableResources.icon_reversi, item_reversi, REVERSI.getId()},
        {DrawableResources.icon_ttt, item_gamettt, TTT.getId()},
        {DrawableResources.icon_spielstein, item_gamesmallcheckers, SMALLCHECKERS.getId()},
        {DrawableResources.icon_spielstein, item_gamecheckers, CHECKERS.getId()},  
        {DrawableResources.icon_spielstein, item_gamedame, DAME.getId()},    
        {DrawableResources.icon_dame, item_gamecheckers10, CHECKERS10.getId()},
        {DrawableResources.icon_pyramide_stein_weiss, item_gametablut, TABLUT.getId()},
        {DrawableResources.icon_pyramide_stein_weiss, item_gamebrandubh, BRANDUBH.getId()},
        {DrawableResources.icon_steine, item_gamesmallpetteia, SMALL_PETTEIA.getId()},
        {DrawableResources.icon_steine, item_gamepetteia, PETTEIA.getId()},
        {DrawableResources.icon_pyramide_stein, item_gamesmalllatrunculi, SMALL_LATRUNCULI.getId()},
        {DrawableResources.icon_pyramide_stein, item_gamelatrunculi, LATRUNCULI.getId()},

        {DrawableResources.icon_streitwagen, item_smallgamechaturanga, SMALLCHATURANGA.getId()},
        {DrawableResources.icon_streitwagen, item_gamechaturanga, CHATURANGA.getId()},
        {DrawableResources.icon_elefant, item_gameoldchess, OLD_CHESS.getId()},
        {DrawableResources.icon_kanzler, item_gameshatranj, SHATRANJ.getId()},
        {DrawableResources.icon_kanone, item_gamexiangqi, XIANGQI.getId()},
        {DrawableResources.icon_janus, item_gamesmalljanus, SMALL_JANUS.getId()},
        {DrawableResources.icon_janus, item_gamejanus, JANUS.getId()},

        {DrawableResources.icon_bauer, item_gameminichess, MINI_CHESS.getId()},
        {DrawableResources.icon_bauer, item_gamesmallchess, SMALL_CHESS.getId()},
        {DrawableResources.icon_springer, item_gamesmallchess7, CHESS7.getId()},

        {DrawableResources.icon_koenig, item_gamechess, CHESS.getId()},
        {DrawableResources.icon_koenig, item_gamechess960, CHESS960.getId()},
        {DrawableResources.icon_bauer, item_gamechess120, CHESS120.getId()},

        {DrawableResources.icon_shogi, item_heian_shogi8, HEIAN_SHOGI8.getId()},
        {DrawableResources.icon_shogi, item_heian_shogi9, HEIAN_SHOGI9.getId()},
        {DrawableResources.icon_elefant, item_small_sho_shogi, SMALL_SHO_SHOGI.getId()},
        {DrawableResources.icon_elefant, item_sho_shogi, SHO_SHOGI.getId()},
        {DrawableResources.icon_shogi, item_small_shogi, SMALL_SHOGI.getId()},
        {DrawableResources.icon_shogi, item_shogi, SHOGI.getId()},

        {DrawableResources.icon_einstellungen, buttonOptions, 1001},
        {DrawableResources.icon_info, buttonInfo, 1002},
        {DrawableResources.icon_statistik, buttonStatistics, 1003},
    };
    /**
     * Reduced table for the small-games variant: same row layout, a subset of the games, and no
     * options entry (1001), so that screen cannot be reached from this grid.
     */
    private final Integer[][] smallGameEntries =
    {
        {DrawableResources.icon_4gewinnt, item_gameconnect4, CONNECT4.getId()},
        {DrawableResources.icon_reversi, item_reversi, REVERSI.getId()},
        {DrawableResources.icon_ttt, item_gamettt, TTT.getId()},
        {DrawableResources.icon_spielstein, item_gamesmallcheckers, SMALLCHECKERS.getId()},
        {DrawableResources.icon_spielstein, item_gamecheckers, CHECKERS.getId()},
        {DrawableResources.icon_spielstein, item_gamedame, DAME.getId()},
        {DrawableResources.icon_pyramide_stein_weiss, item_gametablut, TABLUT.getId()},
        {DrawableResources.icon_pyramide_stein_weiss, item_gamebrandubh, BRANDUBH.getId()},
        {DrawableResources.icon_pyramide_stein, item_gamesmalllatrunculi, SMALL_LATRUNCULI.getId()},
        {DrawableResources.icon_bauer, item_gameminichess, MINI_CHESS.getId()},
        {DrawableResources.icon_bauer, item_gamesmallchess, SMALL_CHESS.getId()},
        {DrawableResources.icon_springer, item_gamesmallchess7, CHESS7.getId()},
        {DrawableResources.icon_bauer, item_gamechess120, CHESS120.getId()},

        {DrawableResources.icon_streitwagen, item_smallgamechaturanga, SMALLCHATURANGA.getId()},
        {DrawableResources.icon_janus, item_gamesmalljanus, SMALL_JANUS.getId()},
        {DrawableResources.icon_steine, item_gamesmallpetteia, SMALL_PETTEIA.getId()},
        {DrawableResources.icon_shogi, item_heian_shogi8, HEIAN_SHOGI8.getId()},
        {DrawableResources.icon_shogi, item_small_shogi, SMALL_SHOGI.getId()},
        {DrawableResources.icon_elefant, item_small_sho_shogi, SMALL_SHO_SHOGI.getId()},


        {DrawableResources.icon_info, buttonInfo, 1002},
        {DrawableResources.icon_statistik, buttonStatistics, 1003},
    };
    
    public GameGridAdapter(Context context, boolean smallGamesOnly)
    {
        // The listener only keeps a reference to this adapter and reads context and smallGamesOnly
        // when clicked, so creating it before those fields are assigned does no harm.
        this.itemClickListener = new GridItemClickListener(this);
        this.context = context;
        this.smallGamesOnly = smallGamesOnly;
        // The choice is fixed for the adapter's lifetime; switching variants needs a new adapter.
        this.entries = smallGamesOnly ? smallGameEntries : allGameEntries;
    }
    
    /**
     * Maps an entry id to an intent: 1001 to 1003 open the options, info and statistics screens,
     * 1004 and 1005 open store pages through view intents, and any other id starts GameActivity
     * with that id as NameOfGame.
     */
    public static void launchFromView(View view, Context context, boolean smallGamesOnly)
    {
        Intent intent;
        // Relies on getView having written the id as decimal text; a view whose description is not
        // a number makes parseInt throw NumberFormatException, and that happens before the try
        // block below.
        int entryId = Integer.parseInt(view.getContentDescription().toString());
        switch (entryId)
        {
            case 1001:
                intent = new Intent(context, MainOptionsActivity.class);
                break;
            case 1002:
                intent = new Intent(context, MainInfoActivity.class);
                break;
            case 1003:
                intent = new Intent(context, MainStatisticsActivity.class);
                break;
            case 1004:
            {
                // Opens the store details page through whatever app handles the URI; if no app
                // does, startActivity throws and the store-specific toast below is shown.
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=at.startApp.gameCollection"));
                break;
            }
            case 1005:
            {
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=at.startapp.fractal"));
                break;
            }
            default:
            {
                intent = new Intent(context, GameActivity.class);
                // The value passed is the id from the table's third column, as an int extra.
                intent.putExtra("NameOfGame", entryId);
                break;
            }
        }
        // Added to every intent, including the view intents for store pages.
        intent.putExtra("SmallGamesOnly", smallGamesOnly);
        // If starting fails, for example because no app can handle the intent, the error is logged
        // and a long toast is shown, and the grid stays usable.
        try
        {
            context.startActivity(intent);
        }
        catch (Throwable t)
        {
            error(t.toString());
            // Only 1004 gets the store-specific message; every other id gets the generic one.
            if (entryId == 1004)
                Toast.makeText(context, context.getString(errorStartingMarket), Toast.LENGTH_LONG).show();
            else
                Toast.makeText(context, context.getString(errorStartingActivity), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public int getCount()
    {
        // One cell per row of the chosen table.
        return entries.length;
    }

    @Override
    public Object getItem(int i)
    {
        // No item object is exposed; cells are built directly from the entries in getView.
        return null;
    }

    @Override
    public long getItemId(int i)
    {
        // Uses the label string resource as the item id; out-of-range positions give 0.
        if (i >= 0 && i < entries.length)
            return entries[i][1];
        else
            return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View view = null;
        if (convertView != null)
            view = convertView;
        else
        {
            // Only needed when there is no recycled view to reuse.
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (inflater == null)
                return null;

            // Checked before inflating, so an invalid position yields no cell.
            if (position < 0 || position >= entries.length)
                return null;

            // Inflated without a parent, so the layout root's parameters are not applied here and
            // the grid attaches the view itself.
            view = inflater.inflate(LayoutResources.iconwithtext, null);
        }

        if (view != null) 
        {
            // Stored as text so launchFromView can parse it back; it has to be rewritten on every
            // call because a recycled view still carries the previous entry's id.
            view.setContentDescription(Integer.toString(entries[position][2]));

            ImageView grid_icon_image = (ImageView)view.findViewById(IdResources.grid_icon_image);
            // CENTER_CROP fills the image view and crops the icon's edges rather than leaving
            // empty bands.
            grid_icon_image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            grid_icon_image.setImageResource(entries[position][0]);
            // The padding is in raw pixels, not density-independent units.
            grid_icon_image.setPadding(8, 8, 8, 8);

            TextView grid_icon_text = (TextView)view.findViewById(IdResources.grid_icon_text);
            // setText with an int treats it as a string resource id, so column 1 of every row must
            // be a string resource.
            grid_icon_text.setText(entries[position][1]);

            // note that we must still set onclick for each view since views get reused
            view.setOnClickListener(itemClickListener);
        }
        
        return view;
    }
}
