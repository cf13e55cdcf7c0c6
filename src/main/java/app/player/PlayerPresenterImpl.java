/*
 * Forwards each player operation to a DataRepository: downloading, saving finished downloads,
 * looking up local podcasts and recording analytics. The constructor links itself to the view
 * through setPresenter. The save step checks the finished Download against the podcast before
 * anything is stored.
 */
package app.player;

import android.content.Context;
import android.util.Log;

import co.ixsara.theanfieldwrap.data.Podcast;
import co.ixsara.theanfieldwrap.data.RealmPodcast;
import co.ixsara.theanfieldwrap.data.responses.GenericResponse;
import co.ixsara.theanfieldwrap.data.source.DataRepository;

import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

import com.tonyodev.fetch2.Download;

public class PlayerPresenterImpl implements PlayerPresenter {
  private PlayerView view;
  private DataRepository repository;

  public PlayerPresenterImpl(PlayerView mainView, DataRepository repository) {
    // Both arguments must be non-null; otherwise no field is set and the view never receives this
    // presenter.
    if (mainView != null && repository != null) {
      this.view = mainView;
      this.repository = repository;
      mainView.setPresenter(this);
    }
  }

  @Override public void downloadPodcast(Podcast podcast, Context context) {
    repository.downloadPodcast(podcast, context);
  }

  @Override public void savePodcastIfComplete(Podcast podcast, Download download) {
    // Saves only when the download URL equals the podcast's full URL and progress is exactly 100.
    // Events for other files, or unfinished ones, change nothing.
    if (download.getUrl().equals(podcast.getPodcastFullUrl()) && download.getProgress() == 100) {
      repository.savePodcast(podcast, download.getFile());
    }
  }

  @Override public RealmPodcast getPodcastById(long postId) {
    return repository.getPodcastByIdLocal(postId);
  }

  @Override public void recordAnalytic(String eventId, String view, String name) {
    // The observer only logs the response message under a tag built from eventId, and prints any
    // error. Subscription and completion are no-ops.
    repository.recordAnalytic(eventId, view,name).subscribe(new Observer<GenericResponse>() {

      @Override public void onSubscribe(Disposable d) {
      }

      @Override public void onNext(GenericResponse genericResponse) {
        if (genericResponse != null) {
          Log.d("ANALYTIC: " +eventId, genericResponse.getMessage());
        }
      }

      @Override public void onError(Throwable e) {
        e.printStackTrace();
      }

      @Override public void onComplete() {

      }
    });
  }
}
