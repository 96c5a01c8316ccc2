/*
 * Runs Twitter requests through twitter4j on AsyncTask background threads and reports each outcome
 * to a ResultCallback on the main thread. Each inner task uses the enclosing instance's twitter
 * client in doInBackground, stores a caught TwitterException in its error field and returns null.
 * onPostExecute then sends null results to onError and the rest to onResult, when a callback is
 * set. The first constructor builds the client from the current stored account. The second leaves
 * it unset until FetchRequestTokenTask creates one from consumer credentials, so
 * FetchAccessTokenTask on that instance must follow the request token.
 */
package app.data;

import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import limitless.tweetdeleter.Other.Model.Account;

import app.core.ResultCallback;
import common.util.AppUtils;
import twitter4j.PagableResponseList;
import twitter4j.Paging;
import twitter4j.ResponseList;
import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.User;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;
import twitter4j.conf.Configuration;
import twitter4j.conf.ConfigurationBuilder;

public class TwitterApi {
    /** Where the sign-in page sends the browser back to, with the oauth_verifier. */
    public static final String CALLBACK_URL = "https://callback.example";

    /**
     * Shared by every inner task. It is set by the first constructor, or in the background by
     * FetchRequestTokenTask for instances made with the second constructor, and is null until
     * then.
     */
    public Twitter twitter;
    /**
     * Created by both constructors; the first reads the current account from it, and the second
     * only creates it.
     */
    public AccountStore accountStore;

    public TwitterApi(Context context) {
        accountStore = new AccountStore(context);
        ConfigurationBuilder cb = new ConfigurationBuilder();

        // Builds a ready client for requests on behalf of the stored current account, using its
        // consumer pair and access token pair.
        Account account = accountStore.getCurrentAccount();
        // Debug output is switched on for this client; the four OAuth values come straight from
        // the account object with no checks here.
        cb.setDebugEnabled(true)
                .setOAuthConsumerKey(account.consumerKey)
                .setOAuthConsumerSecret(account.consumerSecret)
                .setOAuthAccessToken(account.accessToken)
                .setOAuthAccessTokenSecret(account.accessTokenSecret);

        // The credentials are captured as strings when this constructor runs, so a later change of
        // current account needs a new TwitterApi.
        TwitterFactory tf = new TwitterFactory(cb.build());
        twitter = tf.getInstance();
    }

    /**
     * Starts the sign-in flow: args must hold the consumer key and then the consumer secret, and
     * the request token or error arrives through resultCallback.
     */
    public TwitterApi(Context context, ResultCallback<RequestToken> resultCallback, String... args) {
        accountStore = new AccountStore(context);
        // The task starts at once on construction, so the caller holds no handle to it; twitter
        // stays null until its doInBackground assigns it.
        new FetchRequestTokenTask(resultCallback).execute(args);
    }

    /**
     * Looks up one user profile, by screen name when one is given and by numeric id otherwise.
     */
    public class ShowUserTask extends AsyncTask<Void, Void, User> {
        public long searchUserId;
        public String screenName;
        public Exception error;
        public ResultCallback<User> callback;

        @Override
        public User doInBackground(Void... aVoids) {
            User user = null;
            try {
                // A non-null screenName wins: new ShowUserTask(5, "abc", cb) queries abc and
                // ignores 5, while new ShowUserTask(5, null, cb) queries id 5.
                if (screenName != null){
                    user = twitter.showUser(screenName);
                } else {
                    user = twitter.showUser(searchUserId);
                }
            } catch (TwitterException e) {
                AppUtils.logError(e);
                // Only TwitterException is caught; any other exception from the call is not turned
                // into an onError report.
                error = e;
            }
            return user;
        }

        @Override
        public void onPostExecute(User user) {
            super.onPostExecute(user);

            // A null user is treated as failure, with error holding the exception caught in
            // doInBackground; AsyncTask makes that write visible here.
            if(user == null) {
                callback.onError(error);
            } else {
                callback.onResult(user);
            }
        }

        public ShowUserTask(long userId, String screenName, ResultCallback<User> callback){
            this.searchUserId = userId;
            this.screenName = screenName;
            this.callback = callback;
        }
    }

    /**
     * Fetches one page of the authenticated account's muted users, starting at the given cursor.
     */
    public class GetMutesTask extends  AsyncTask<Void, Void, PagableResponseList<User>> {
        public long userId;
        public long cursor;
        public TwitterException error;
        public ResultCallback<PagableResponseList<User>> callback;

        @Override
        public PagableResponseList<User> doInBackground(Void... aVoids) {
            PagableResponseList<User> list = null;
            try {
                // The cursor selects the page; the returned PagableResponseList carries the cursor
                // for the next page, which a caller passes to a new task for the following
                // request.
                list = twitter.getMutesList(cursor);
            } catch (TwitterException e) {
                AppUtils.logError(e);
                error = e;
            }
            return list;
        }

        @Override
        public void onPostExecute(PagableResponseList<User> list) {
            if (list == null) {
                callback.onError(error);
            } else {
                callback.onResult(list);
            }
            super.onPostExecute(list);
        }

        public GetMutesTask(long userId, long cursor, ResultCallback<PagableResponseList<User>> callback){
            this.userId = userId;
            this.cursor = cursor;
            this.callback = callback;
        }
    }

    /**
     * Removes the like from one status by id; the callback gets the status object the API returns.
     */
    public class DestroyFavoriteTask extends AsyncTask<Void, Void, twitter4j.Status> {
        public long statusId;
        public TwitterException error;
        public ResultCallback<twitter4j.Status> callback;

        @Override
        public twitter4j.Status doInBackground(Void... aVoids) {
            twitter4j.Status status = null;
            try {
                status = twitter.destroyFavorite(statusId);
            } catch (TwitterException e) {
                AppUtils.logError(e);
                error = e;
            }
            return status;
        }

        @Override
        public void onPostExecute(twitter4j.Status status) {
            if (status == null) {
                callback.onError(error);
            } else {
                callback.onResult(status);
            }
            super.onPostExecute(status);
        }

        public DestroyFavoriteTask(long statusId, ResultCallback<twitter4j.Status> callback){
            this.statusId = statusId;
            this.callback = callback;
        }
    }

    /**
     * Unmutes one user by id and reports the user object the API returns.
     */
    public class DestroyMuteTask extends AsyncTask<Void, Void, User> {
        public long userId;
        public TwitterException error;

        public ResultCallback<User> callback;

        @Override
        public User doInBackground(Void... aVoids) {
            User user = null;
            try {
                user = twitter.destroyMute(userId);
            } catch (TwitterException e) {
                AppUtils.logError(e);
                error = e;
            }
            return user;
        }

        @Override
        public void onPostExecute(User user) {
            if (user == null){
                callback.onError(error);
            } else {
                callback.onResult(user);
            }
            super.onPostExecute(user);
        }

        public DestroyMuteTask(long userId, ResultCallback<User> callback){
            this.userId = userId;
            this.callback = callback;
        }
    }

    /**
     * Unblocks one user by id; on success the callback receives that user's object.
     */
    public class DestroyBlockTask extends AsyncTask<Void, Void, User> {
        public long userId;
        public TwitterException error;
        public ResultCallback<User> callback;

        @Override
        public User doInBackground(Void... aVoids) {
            User user = null;
            try {
                user = twitter.destroyBlock(userId);
            } catch (TwitterException e) {
                AppUtils.logError(e);
                error = e;
            }
            return user;
        }

        @Override
        public void onPostExecute(User user) {
            if (user == null) {
                callback.onError(error);
            } else {
                callback.onResult(user);
            }
            super.onPostExecute(user);
        }

        public DestroyBlockTask(long userId, ResultCallback<User> callback){
            this.userId = userId;
            this.callback = callback;
        }
    }

    /**
     * Fetches one page of blocked users. Unlike most tasks here, the cursor is not stored in the
     * task but passed to execute.
     */
    public class GetBlocksTask extends AsyncTask<Long, Void, PagableResponseList<User>> {
        public TwitterException error;
        public ResultCallback<PagableResponseList<User>> callback;

        @Override
        public PagableResponseList<User> doInBackground(Long... params) {
            PagableResponseList<User> list = null;
            try {
                // execute must receive at least one Long. Only the first is used, and a missing or
                // null value throws before any request is made, outside the TwitterException
                // catch.
                list = twitter.getBlocksList(params[0]);
            } catch (TwitterException e) {
                AppUtils.logError(e);
                error = e;
            }
            return list;
        }

        @Override
        public void onPostExecute(PagableResponseList<User> list) {
            super.onPostExecute(list);
            if(list == null) {
                callback.onError(error);
            } else {
                callback.onResult(list);
            }
        }

        public GetBlocksTask(ResultCallback<PagableResponseList<User>> callback){
            this.callback = callback;
        }
    }

    /**
     * Reads one page of the authenticated account's timeline and passes on only the reply-style
     * tweets.
     */
    public class GetRepliesTask extends AsyncTask<Void, Void, List<twitter4j.Status>> {
        public Paging paging;
        public TwitterException error;
        public ResultCallback<List<twitter4j.Status>> callback;

        @Override
        public List<twitter4j.Status> doInBackground(Void... aVoids) {
            List<twitter4j.Status> list = null;
            try {
                // No user id is given, so this pages the authenticated account's own timeline; the
                // Paging decides which slice, such as page and count.
                List<twitter4j.Status> res = twitter.getUserTimeline(paging);
                // The filtered list is created only after the request succeeds, so a failed
                // request leaves list null and the callback gets onError instead.
                list = new ArrayList<>();
                // Replies are the tweets that start with a mention
                for (twitter4j.Status s : res){
                    // The test is a case-sensitive prefix check on the raw text: "@x thanks" is
                    // kept, while "thanks @x" or " @x" with a leading space is dropped.
                    if(s.getText().startsWith("@")){
                        list.add(s);
                    }
                }
            } catch (TwitterException e) {
                AppUtils.logError(e);
                error = e;
            }
            // A successful page with no matching tweets yields an empty list, which still reaches
            // onResult.
            return list;
        }

        @Override
        public void onPostExecute(List<twitter4j.Status> list) {
            super.onPostExecute(list);
            if (list == null) {
                callback.onError(error);
            } else {
                callback.onResult(list);
            }
        }

        public GetRepliesTask(Paging paging, ResultCallback<List<twitter4j.Status>> callback){
            this.paging = paging;
            this.callback = callback;
        }
    }

    /**
     * Fetches one page of statuses liked by the given user id and passes it unchanged to the
     * callback.
     */
    public class GetFavoritesTask extends AsyncTask<Void, Void, List<twitter4j.Status>> {
        public Exception error;
        public long userId;
        public Paging paging;
        public ResultCallback<List<twitter4j.Status>> callback;

        @Override
        public List<twitter4j.Status> doInBackground(Void... params) {
            ResponseList<twitter4j.Status> list = null;
            try {
                // The ResponseList from the favorites resource is returned as is, with no
                // filtering or copying.
                list = twitter.favorites().getFavorites(userId, paging);
            } catch (TwitterException e) {
                AppUtils.logError(e);
                error = e;
            }
            return list;
        }

        @Override
        public void onPostExecute(List<twitter4j.Status> list) {
            super.onPostExecute(list);
            if (list == null) {
                callback.onError(error);
            } else {
                callback.onResult(list);
            }
        }

        public GetFavoritesTask(long userId, Paging paging, ResultCallback<List<twitter4j.Status>> callback){
            this.callback = callback;
            this.userId = userId;
            this.paging = paging;
        }
    }

    /**
     * Reads one page of the given user's timeline and keeps the statuses whose isRetweeted flag is
     * true.
     */
    public class GetRetweetsTask extends AsyncTask<Void, Void, List<twitter4j.Status>> {
        public long userId;
        public Paging paging;
        public TwitterException error;
        public ResultCallback<List<twitter4j.Status>> callback;

        @Override
        public List<twitter4j.Status> doInBackground(Void... params) {
            List<twitter4j.Status> list = null;
            try {
                // Unlike GetRepliesTask, this timeline call names a user id, so the page can
                // belong to another account.
                List<twitter4j.Status> result = twitter.getUserTimeline(userId, paging);
                list = new ArrayList<>();
                for (twitter4j.Status s : result){
                    // Only statuses for which twitter4j reports isRetweeted() true survive; an
                    // empty result still goes to onResult.
                    if (s.isRetweeted()){
                        list.add(s);
                    }
                }
            } catch (TwitterException e) {
                AppUtils.logError(e);
                error = e;
            }
            return list;
        }

        @Override
        public void onPostExecute(List<twitter4j.Status> statuses) {
            super.onPostExecute(statuses);
            if (statuses == null) {
                callback.onError(error);
            } else {
                callback.onResult(statuses);
            }
        }

        public GetRetweetsTask(long userId, Paging paging, ResultCallback<List<twitter4j.Status>> callback){
            this.userId = userId;
            this.paging = paging;
            this.callback = callback;
        }
    }

    /**
     * Deletes one status by id; the callback receives the deleted status as returned by the API.
     */
    public class DestroyStatusTask extends AsyncTask<Void, Void, twitter4j.Status> {
        public long statusId;
        public Exception error;
        public ResultCallback<twitter4j.Status> callback;

        @Override
        public twitter4j.Status doInBackground(Void... params) {
            twitter4j.Status status = null;
            try {
                status = twitter.destroyStatus(statusId);
            } catch (TwitterException e) {
                AppUtils.logError(e);
                error = e;
            }
            return status;
        }

        @Override
        public void onPostExecute(twitter4j.Status status) {
            super.onPostExecute(status);
            if (status == null) {
                callback.onError(error);
            } else {
                callback.onResult(status);
            }
        }

        public DestroyStatusTask(long statusId, ResultCallback<twitter4j.Status> callback){
            this.statusId = statusId;
            this.callback = callback;
        }
    }

    /**
     * Reads one page of a user's timeline and filters it with three tests before reporting the
     * statuses that pass.
     */
    public class GetOriginalTweetsTask extends AsyncTask<Void, Void, List<twitter4j.Status>> {
        public long userId;
        public Paging paging;
        public ResultCallback<List<twitter4j.Status>> callback;
        public TwitterException error;

        @Override
        public List<twitter4j.Status> doInBackground(Void... params) {
            List<twitter4j.Status> list = null;
            try {
                List<twitter4j.Status> result = twitter.getUserTimeline(userId, paging);
                // On success this list is never null, though it may be empty, so onPostExecute
                // reports an empty page through onResult.
                list = new ArrayList<>();
                // Keep only own tweets: no retweets and no replies
                for (twitter4j.Status s : result){
                    // A status survives only if isRetweeted() is false and its text starts with
                    // neither "@" nor "RT". Both prefix checks are case-sensitive, so "rt hi" is
                    // kept while "RT @x hi" and "@x hi" are dropped.
                    if (!s.isRetweeted() && !s.getText().startsWith("@") && !s.getText().startsWith("RT")){
                        list.add(s);
                    }
                }
            } catch (TwitterException e) {
                AppUtils.logError(e);
                error = e;
            }
            return list;
        }

        @Override
        public void onPostExecute(List<twitter4j.Status> statuses) {
            super.onPostExecute(statuses);
            if (statuses == null) {
                callback.onError(error);
            } else {
                callback.onResult(statuses);
            }
        }

        public GetOriginalTweetsTask(long userId, Paging paging, ResultCallback<List<twitter4j.Status>> callback){
            this.userId = userId;
            this.paging = paging;
            this.callback = callback;
        }
    }

    /**
     * Fetches one unfiltered page of the authenticated account's own timeline, using the Paging
     * given to execute.
     */
    public class GetUserTimelineTask extends AsyncTask<Paging, Void, List<twitter4j.Status>> {
        public TwitterException error;
        public ResultCallback<List<twitter4j.Status>> callback;

        @Override
        public List<twitter4j.Status> doInBackground(Paging... paging) {
            List<twitter4j.Status> list = null;
            try {
                // execute must be given at least one Paging; the first is used and any further
                // ones are ignored.
                list = twitter.getUserTimeline(paging[0]);
            } catch (TwitterException e) {
                AppUtils.logError(e);
                error = e;
            }
            return list;
        }

        @Override
        public void onPostExecute(List<twitter4j.Status> statuses) {
            if (statuses == null) {
                callback.onError(error);
            } else {
                callback.onResult(statuses);
            }
            super.onPostExecute(statuses);
        }

        public GetUserTimelineTask(ResultCallback<List<twitter4j.Status>> callback){
            this.callback = callback;
        }
    }

    /**
     * Finishes sign-in: trades the request token and the verifier from the callback URL for an
     * access token, then builds an Account for that user.
     */
    public class FetchAccessTokenTask extends AsyncTask<Void, Void, Account> {
        public RequestToken requestToken;
        public String oauthVerifier;
        public TwitterException error;
        public ResultCallback<Account> callback;

        @Override
        public Account doInBackground(Void... voids) {
            Account account = null;
            try {
                // The access token exchange and the profile lookup are two separate requests. A
                // failure in either one leaves account null and reaches onError.
                AccessToken accessToken = twitter.getOAuthAccessToken(requestToken, oauthVerifier);
                // The profile lookup uses the new token's user id and runs on the shared client
                // right after the exchange, so it uses the same client that just received the
                // access token.
                User user = twitter.showUser(accessToken.getUserId());
                account = new Account();
                // The id and the token pair come from the AccessToken, so they match the account
                // that approved the sign-in.
                account.id = accessToken.getUserId();
                account.accessToken = accessToken.getToken();
                account.accessTokenSecret = accessToken.getTokenSecret();
                // The screen name is taken from the token response, while name, image, banner and
                // description come from the profile lookup.
                account.screenName = accessToken.getScreenName();
                account.name = user.getName();
                account.profileImageUrl = user.getBiggerProfileImageURL();
                account.bannerUrl = user.getProfileBannerURL();
                account.description = user.getDescription();
                // Every account built here starts out marked active.
                account.active = true;
            } catch (TwitterException e) {
                AppUtils.logError(e);
                error = e;
            }
            return account;
        }

        @Override
        public void onPostExecute(Account account) {
            super.onPostExecute(account);
            if (account == null) {
                callback.onError(error);
            } else {
                callback.onResult(account);
            }
        }

        public FetchAccessTokenTask(String oauthVerifier, RequestToken requestToken, ResultCallback<Account> callback){
            this.oauthVerifier = oauthVerifier;
            this.requestToken = requestToken;
            this.callback = callback;
        }
    }

    /**
     * Begins sign-in with a fresh client built from the consumer key and secret given to execute,
     * and requests a token bound to CALLBACK_URL.
     */
    public class FetchRequestTokenTask extends AsyncTask<String, Void, RequestToken>{
        public ResultCallback<RequestToken> callback;
        public Exception error;

        @Override
        public RequestToken doInBackground(String... args) {
            RequestToken requestToken = null;
            try {
                // args[0] is the consumer key, args[1] the consumer secret
                ConfigurationBuilder builder = new ConfigurationBuilder();
                // args needs at least two entries; with fewer, indexing throws outside the
                // TwitterException catch.
                builder.setOAuthConsumerKey(args[0]);
                builder.setOAuthConsumerSecret(args[1]);

                Configuration conf = builder.build();

                TwitterFactory factory = new TwitterFactory(conf);
                // Replaces the enclosing instance's shared client, so later tasks on this
                // TwitterApi, including FetchAccessTokenTask, use this consumer pair. This write
                // happens on the background thread.
                twitter = factory.getInstance();
                // The token returned here is what FetchAccessTokenTask later needs, together with
                // the verifier the sign-in page appends to CALLBACK_URL.
                requestToken = twitter.getOAuthRequestToken(CALLBACK_URL);
            } catch (TwitterException e) {
                AppUtils.logError(e);
                error = e;
            }
            return  requestToken;
        }

        @Override
        public void onPostExecute(RequestToken requestToken) {
            super.onPostExecute(requestToken);
            if(requestToken == null){
                callback.onError(error);
            } else {
                callback.onResult(requestToken);
            }
        }

        public FetchRequestTokenTask(ResultCallback<RequestToken> callback){
            this.callback = callback;
        }
    }

    /**
     * Follows the user with the given screen name and reports that user's object.
     */
    public class CreateFriendshipTask extends AsyncTask<Void, Void, User> {
        public TwitterException error;
        public String screenName;
        public ResultCallback<User> callback;

        @Override
        public User doInBackground(Void... params) {
            User user = null;
            try {
                user = twitter.createFriendship(screenName);
            } catch (TwitterException e) {
                error = e;
                AppUtils.logError(e);
            }
            return user;
        }

        @Override
        public void onPostExecute(User user) {
            super.onPostExecute(user);
            // The callback is optional here: with a null callback the follow still happens, and
            // the result or error is dropped.
            if (callback != null) {
                if (user == null) {
                    callback.onError(error);
                } else {
                    callback.onResult(user);
                }
            }
        }

        public CreateFriendshipTask(String screenName, ResultCallback<User> callback){
            this.screenName = screenName;
            this.callback = callback;
        }
    }

    /**
     * Builds a web link to a status from a screen name and a numeric id. It needs getUser to be
     * non-null on plain statuses and getRetweetedStatus to be non-null on retweets.
     */
    public static String buildStatusUrl(twitter4j.Status status){
        StringBuilder stringBuilder = new StringBuilder();
        // A retweet links to the original tweet
        if (status.isRetweet()){
            // For a retweet of status 42 posted by screen name someuser, the result ends in
            // someuser/status/42, whichever account made the retweet.
            stringBuilder.append("https://twitter.com/")
                    .append(status.getRetweetedStatus().getUser().getScreenName())
                    .append("/status/")
                    .append(status.getRetweetedStatus().getId());
        } else {
            // For a plain status 7 by screen name otheruser, the result ends in
            // otheruser/status/7.
            stringBuilder.append("https://twitter.com/")
                    .append(status.getUser().getScreenName())
                    .append("/status/")
                    .append(status.getId());
        }

        return stringBuilder.toString();
    }


}
