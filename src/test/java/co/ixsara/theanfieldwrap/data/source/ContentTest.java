package co.ixsara.theanfieldwrap.data.source;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import co.ixsara.theanfieldwrap.data.NotificationSetting;
import co.ixsara.theanfieldwrap.data.Podcast;
import co.ixsara.theanfieldwrap.data.Transaction;
import co.ixsara.theanfieldwrap.data.Video;
import co.ixsara.theanfieldwrap.data.responses.GetWalletResponse;
import co.ixsara.theanfieldwrap.data.responses.LoginResponse;
import co.ixsara.theanfieldwrap.data.responses.PodcastsResponse;

import org.junit.Test;

import java.util.List;

public class ContentTest extends RepositoryTestCase {

    @Test
    public void feedsComeByPageAndItemsById() {
        signUp("jo@kop.uk", "jokop");
        PodcastsResponse first = await(repository.getPodcasts(1));
        assertEquals(25, first.getPodcasts().size());
        assertEquals(5, await(repository.getPodcasts(2)).getPodcasts().size());
        Podcast podcast = first.getPodcasts().get(3);
        assertEquals(podcast.getTitle(), await(repository.getPodcastByIdRemote(podcast.getPostId())).getPodcast().getTitle());
        assertTrue(podcast.getPodcastFullUrl().startsWith(server().url()));
        assertFalse(await(repository.getPodcastByIdRemote(1L)).isSuccess());

        Video video = await(repository.getVideos(1)).getVideos().get(1);
        assertEquals(video.getTitle(), await(repository.getVideoById(video.getPostId())).getVideo().getTitle());
        Long articleId = await(repository.getArticles(1)).getArticles().get(0).getPostId();
        assertTrue(await(repository.getArticleById(articleId)).getArticle().getContent().contains("[img]"));
    }

    @Test
    public void walletBuysWithTokensOnly() {
        signUp("jo@kop.uk", "jokop");
        Podcast podcast = await(repository.getPodcasts(1)).getPodcasts().get(1);
        assertTrue(podcast.getCost() > 0);
        String id = String.valueOf(podcast.getPostId());
        assertEquals(0, await(repository.getWallet()).getWallet().getBalance());
        GetWalletResponse refused = await(repository.purchaseItem(id));
        assertTrue(refused.getMessage().contains("balance was too low"));
        assertFalse(await(repository.creditUserAccount(1, "buy", "store-token")).isSuccess());

        server().credit("jokop", 5);
        GetWalletResponse bought = await(repository.purchaseItem(id));
        assertTrue(bought.isSuccess());
        assertEquals(5 - podcast.getCost(), bought.getWallet().getBalance());
        List<Transaction> transactions = bought.getWallet().getTransactions();
        assertEquals(podcast.getTitle(), transactions.get(0).getIapTitle());
        assertEquals(2, transactions.size());
        assertTrue(await(repository.getPodcastByIdRemote(podcast.getPostId())).getPodcast().isPurchased());
    }

    @Test
    public void aFreePlanSubscribesThePaidOneNeedsTheStore() {
        signUp("jo@kop.uk", "jokop");
        LoginResponse none = await(repository.checkUserSubscription());
        assertEquals("User is not currently subscribed", none.getMessage());
        assertEquals('Y', none.getFlags().charAt(1));
        assertEquals(2, await(repository.getSubscription()).getFreeSubscriptions().size());
        assertFalse(await(repository.activePaidSubscription("1700000000", "full.month", 0, "token")).isSuccess());

        assertTrue(await(repository.activeSubscription("Audio trial")).isSuccess());
        LoginResponse subscribed = await(repository.checkUserSubscription());
        assertTrue(subscribed.isSuccess());
        assertEquals(8, subscribed.getUser().getSubscriptions().get(0).getSubscriptionAuthLevel());
        assertFalse(await(repository.activeSubscription("Audio trial")).isSuccess());
    }

    @Test
    public void notificationSettingsAreSentAndKeptAndAnalyticsRecorded() {
        signUp("jo@kop.uk", "jokop");
        assertTrue(await(repository.updateUserSetting("articles", 0)).isSuccess());
        List<NotificationSetting> settings = await(repository.getUserSettings()).getSettings();
        assertEquals(4, settings.size());
        for (NotificationSetting setting : settings)
            assertEquals(setting.getKey(), setting.getKey().equals("articles") ? 0 : 1, setting.getValue());

        repository.saveUserSettings(settings);
        assertEquals("articles", repository.getUserSettingsLocal().get(2).getKey());
        assertTrue(await(repository.recordAnalytic("Podcast", "Played", "1001")).isSuccess());
    }
}
