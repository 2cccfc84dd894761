/*
 * Binds CardEntry records into a RecyclerView of image cards and acts on a tap according to the
 * card's action string. For "open-url" the hosting HomeScreenActivity opens the card's URL, and
 * the URL is added to a string set in the private "SETTINGS" preferences. "rate-us" and "share-us"
 * call the matching activity methods, and any other action does nothing. Each handled action casts
 * the Context to HomeScreenActivity, so the adapter relies on being created with that activity.
 */
package app.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.models.CardEntry;

import com.quanefen.onebrowser.activity.HomeScreenActivity;
import com.quanefen.onebrowser.app.ConfirmDialog;
import com.squareup.picasso.Picasso;

import incognito.browser.pro.R;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CardsAdapter extends RecyclerView.Adapter<CardsAdapter.CardViewHolder> {

    private List<CardEntry> cards;
    private Context context;
    /**
     * Private "SETTINGS" preferences that hold the set of opened card URLs; the editor below is
     * created once and reused for every write.
     */
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    private String tag = "CustomCardsAdapter";

    public CardsAdapter(Context context, List<CardEntry> cards, ConfirmDialog dialog) {
        Log.d(tag, "custom grid cards adapter");
        this.context = context;
        this.cards = cards;
        preferences = context.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public void onBindViewHolder(CardViewHolder cardViewHolder, final int itemPosition) {
        Picasso.get().load(cards.get(itemPosition).getImageUrl()).into(cardViewHolder.image);
        // The listener goes on the card's container, and the card is looked up again by the bound
        // position when clicked.
        cardViewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CardEntry card = cards.get(itemPosition);
                String action = card.getAction();
                String url = card.getUrl();
                Log.d(tag, "on card click, action = " + action);
                // A null action would throw NullPointerException in this String switch; an
                // unmatched action falls through with no effect.
                switch (action) {
                    case "open-url" :
                        ((HomeScreenActivity)context).openUrl(url);
                        // Recorded so populateCards leaves this card out from the next load on.
                        String openedKey = context.getResources().getString(R.string.cardsOpenedSet);
                        // The stored set is copied before adding, since the set returned by
                        // getStringSet must not be modified in place. For example, a stored set
                        // {a} with url b opened writes {a, b}; opening a again writes {a}
                        // unchanged.
                        Set<String> opened = new HashSet<>(preferences.getStringSet(openedKey, new HashSet<String>()));
                        opened.add(url);
                        // apply commits in memory at once and writes to disk in the background.
                        editor.putStringSet(openedKey, opened).apply();
                        break;
                    case "rate-us" :
                        ((HomeScreenActivity)context).showRatingDialog();
                        break;
                    case "share-us" :
                        ((HomeScreenActivity)context).shareApp();
                        break;
                }
            }
        });
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_layout_1, viewGroup, false);
        return new CardViewHolder(v);
    }

    /**
     * Caches the container and image views of one inflated card_layout_1 item.
     */
    class CardViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        ImageView image;

        CardViewHolder(View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.card_instance);
            image = itemView.findViewById(R.id.card_image);
        }
    }
}
