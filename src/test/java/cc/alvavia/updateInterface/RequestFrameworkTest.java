/*
 * Runs the library's request framework against a local AirQualityServer, started before each test
 * and stopped after it. It covers request pairs registered with ActivityRequestManager by GET and
 * by POST, one answer reaching several screens, and a sub-thread request. It also covers JSON
 * posts through PostRequest with callbacks and a cache to fall back on, the shared
 * CustomHttpClient's form, byte, JSON and GET calls including answers other than 200, and the
 * JavaScriptObject listener. Answers reach the answers list in the order the views are updated.
 */
package cc.alvavia.updateInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import airquality.AirQualityServer;

import android.content.Context;

import cc.alvavia.common.CommonEnum;
import cc.alvavia.csairpub.AppStart;
import cc.alvavia.csairpub.TestServer;
import cc.alvavia.updateInterface.http.CustomHttpClient;
import cc.alvavia.updateInterface.http.HttpRequestMsg;
import cc.alvavia.updateInterface.http.PostRequestMsg;
import cc.alvavia.updateInterface.util.ActivityRequestManager;
import cc.alvavia.updateInterface.util.NotificationComplexModel;
import cc.alvavia.updateInterface.util.NotificationPairModel;
import cc.alvavia.updateInterface.util.NotificationSubThdModel;
import cc.alvavia.updateInterface.util.PostRequest;
import cc.alvavia.updateInterface.util.PostRequestModel;
import cc.alvavia.updateInterface.vo.PostResponseVO;
import cc.alvavia.updateInterface.web.JavaScriptObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The library's request framework against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RequestFrameworkTest {
	/**
	 * This URL already has a query, so GET parameters must be joined to it with "&".
	 */
	static final String CALL = "http://127.0.0.1:60001/Service/JsonService__CrossDomainCall.ashx/Call?ServiceName=AirQuality";
	static final String APPS = "http://127.0.0.1:60001/AppManage/Service/JsonService__AppDownService.svc/Json/appDownList";
	/**
	 * Carries the same method name and city code as weather()'s form pairs, with the parameter
	 * JSON escaped as a string inside.
	 */
	static final String WEATHER_JSON = "{\"MethodName\":\"Search_Weather_Real\",\"ParameterDataJsonString\":\"{\\\"cityCode\\\":\\\"320581\\\"}\"}";
	private AirQualityServer server;
	private final List<String> answers = new ArrayList<String>();

	@Before
	public void start() throws Exception {
		server = TestServer.start(2);
	}

	@After
	public void stop() {
		server.stop();
	}

	/**
	 * Form pairs for the weather call; the method picks GET or POST, and BaseScreensTest reuses it
	 * when nothing listens.
	 */
	static HttpRequestMsg weather(CommonEnum.RequestMethod method) {
		ArrayList<NameValuePair> pars = new ArrayList<NameValuePair>();
		pars.add(new BasicNameValuePair("MethodName", "Search_Weather_Real"));
		pars.add(new BasicNameValuePair("ParameterDataJsonString", "{\"cityCode\":\"320581\"}"));
		return new HttpRequestMsg(CALL, pars, method);
	}

	/**
	 * Wraps a request in a view whose every update appends the raw answer to answers.
	 */
	IUpdateViewNotification view(final HttpRequestMsg msg) {
		return new IUpdateViewNotification() {
			@Override
			public void onUpdateView(String responseStream) {
				answers.add(responseStream);
			}

			@Override
			public HttpRequestMsg getReqInfo() {
				return msg;
			}
		};
	}

	@Test
	public void aRegisteredPairUpdatesItsViewByGetAndByPost() throws Exception {
		IActivity screen = Robolectric.buildActivity(IActivity.class).setup().get();
		ActivityRequestManager manager = ActivityRequestManager.getInstance();
		manager.registerNotification(new NotificationPairModel(screen, view(weather(CommonEnum.RequestMethod.get))));
		manager.registerNotification(new NotificationPairModel(screen, view(weather(CommonEnum.RequestMethod.post))));
		// One call sends every registered pair, and settle waits for both answers.
		manager.SendPostRequests();
		AppStart.settle();
		assertEquals(2, answers.size());
		assertTrue(answers.get(0).contains("\"temperNow\":\"12\""));
		// The regex drops the digits after each "Date(", so the timestamps are the only thing
		// allowed to differ between the GET and POST answers.
		assertEquals(answers.get(0).replaceAll("Date\\(\\d+", ""), answers.get(1).replaceAll("Date\\(\\d+", ""));
	}

	@Test
	public void oneAnswerReachesSeveralScreensAndASubThreadReachesAView() throws Exception {
		IActivity a = Robolectric.buildActivity(IActivity.class).setup().get();
		IActivity b = Robolectric.buildActivity(IActivity.class).setup().get();
		// One request with one view and two screens: two answers mean the view is updated once per
		// screen.
		ActivityRequestManager.getInstance().sendMutiActiRqt(new NotificationComplexModel(
				new IUpdateActivityNotification[] { a, b }, view(weather(CommonEnum.RequestMethod.get))));
		AppStart.settle();
		assertEquals(2, answers.size());
		// A sub-thread request has no screen; its answer is the third and must contain text from
		// the weather answer.
		ActivityRequestManager.getInstance().sdSubThdRqst(new NotificationSubThdModel(view(weather(CommonEnum.RequestMethod.post))));
		AppStart.settle();
		assertEquals(3, answers.size());
		assertTrue(answers.get(2).contains("东北风"));
	}

	@Test
	public void aJsonPostCallsBackWithItsStatusOrTheJoinedInfoList() throws Exception {
		final List<PostResponseVO> results = new ArrayList<PostResponseVO>();
		// Both posts run at once, so their callbacks may come in either order; the successful one
		// is picked by isSucceed.
		PostRequest.getInstance().SendRequest(new PostRequestMsg(CALL, WEATHER_JSON), (result, flag) -> results.add(result), "f");
		// "{}" has no MethodName; the server refuses it, and its message ends up in exceptionInfo.
		PostRequest.getInstance().SendRequest(new PostRequestMsg(CALL, "{}"), (result, flag) -> results.add(result));
		AppStart.settle();
		PostResponseVO ok = results.get(0).isSucceed() ? results.get(0) : results.get(1);
		PostResponseVO failed = results.get(0).isSucceed() ? results.get(1) : results.get(0);
		assertEquals(1, ok.getStatus());
		assertTrue(ok.getResponseData().contains("temperNow"));
		assertFalse(failed.isSucceed());
		assertEquals("MethodName is required", failed.getExceptionInfo());
		// SendRequestInUI returns its result directly instead of calling back.
		assertTrue(PostRequest.getInstance().SendRequestInUI(new PostRequestMsg(CALL, WEATHER_JSON)).isSucceed());
	}

	@Test
	public void aCachedJsonPostAnswersFromTheStoreWhenTheServerIsGone() throws Exception {
		final List<PostResponseVO> results = new ArrayList<PostResponseVO>();
		IPostViewNotification weather = new IPostViewNotification() {
			@Override
			public PostRequestMsg getReqInfo() {
				return new PostRequestMsg(CALL, WEATHER_JSON);
			}

			@Override
			public void onUpdateView(PostResponseVO result, String flag) {
				results.add(result);
			}
		};
		// The first call, with caching on, stores the answer, so the same call after the server
		// stops must answer from the store and still count as success.
		PostRequest.getInstance().SendRequest(RuntimeEnvironment.getApplication(), weather, "c", true);
		AppStart.settle();
		server.stop();
		PostRequest.getInstance().SendRequest(RuntimeEnvironment.getApplication(), weather, "c", true);
		AppStart.settle();
		assertEquals(results.get(0).getResponseData(), results.get(1).getResponseData());
		assertTrue(results.get(1).isSucceed());
		// With caching off and the server gone, the result fails with the connection error text.
		PostRequest.getInstance().SendRequest(RuntimeEnvironment.getApplication(), weather, "c", false);
		AppStart.settle();
		assertEquals("无法连接服务器", results.get(2).getExceptionInfo());
		PostRequest.getInstance().SendRequest(new PostRequestMsg(CALL, WEATHER_JSON)); // no one to tell: it stops too
		AppStart.settle();
		// Checks ten times, 20 ms apart, that no PostRequestModel thread is still alive.
		for (int i = 0; i < 10; i++, Thread.sleep(20)) {
			for (Thread t : Thread.getAllStackTraces().keySet()) {
				assertFalse(t instanceof PostRequestModel);
			}
		}
	}

	@Test
	public void theSharedClientPostsFormsBytesAndJsonAndGets() throws Exception {
		ArrayList<NameValuePair> app = new ArrayList<NameValuePair>();
		app.add(new BasicNameValuePair("bundleID", "cc.alvavia.csairpub"));
		app.add(new BasicNameValuePair("appType", "0"));
		assertTrue(CustomHttpClient.PostResponseByHttpClient(RuntimeEnvironment.getApplication(), APPS, app).isSucceed());
		app.set(0, new BasicNameValuePair("bundleID", "other"));
		// The server names the unknown bundleID in its error, which the call returns as
		// exceptionInfo.
		assertEquals("no release of other",
				CustomHttpClient.PostResponseByHttpClient(RuntimeEnvironment.getApplication(), APPS, app).getExceptionInfo());
		// The body is form text already URL-encoded by hand and sent as UTF-8 bytes.
		byte[] form = "MethodName=Search_Weather_Real&ParameterDataJsonString=%7B%22cityCode%22%3A%22320581%22%7D".getBytes("UTF-8");
		assertTrue(CustomHttpClient.PostFromWebByHttpClient(RuntimeEnvironment.getApplication(), CALL, form).isSucceed());
		assertTrue(CustomHttpClient.PostFromWebByHttpClient(RuntimeEnvironment.getApplication(), CALL, WEATHER_JSON).contains("temperNow"));
		assertTrue(CustomHttpClient.getFromWebByHttpClient(RuntimeEnvironment.getApplication(), APPS,
				new BasicNameValuePair("bundleID", "cc.alvavia.csairpub"), new BasicNameValuePair("appType", "0")).contains("release.xml"));
		// A value with non-ASCII text, a space and "&" must be encoded in the query, since the
		// server echoes it back unchanged in its error.
		assertTrue(CustomHttpClient.getFromWebByHttpClient(RuntimeEnvironment.getApplication(), APPS,
				new BasicNameValuePair("bundleID", "其他 a&b"), new BasicNameValuePair("appType", "0")).contains("no release of 其他 a&b"));
		assertTrue(CustomHttpClient.getFromWebByHttpClient(RuntimeEnvironment.getApplication(), CALL, // a URL with its own query
				weather(CommonEnum.RequestMethod.get).getParamters().toArray(new NameValuePair[0])).contains("temperNow"));
	}

	/** One of the shared client's calls that throw on an answer other than 200. */
	interface Call {
		/**
		 * served picks the path the server answers or the one it doesn't.
		 */
		String to(boolean served) throws Exception;
	}

	@Test
	public void answersOtherThan200FailAndGiveTheirConnectionBackToTheSharedClient() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// A path the server doesn't serve, so every call to it gets a 404.
		String none = APPS.replace("appDownList", "none");
		NameValuePair[] pairs = weather(CommonEnum.RequestMethod.post).getParamters().toArray(new NameValuePair[0]);
		String get = CALL + "&MethodName=Search_Weather_Real&ParameterDataJsonString=%7B%22cityCode%22%3A%22320581%22%7D";
		List<Call> calls = Arrays.asList(
				served -> CustomHttpClient.PostFromWebByHttpClient(app, served ? CALL : none, pairs),
				served -> CustomHttpClient.PostFromWebByHttpClient(app, served ? CALL : none, WEATHER_JSON),
				served -> CustomHttpClient.getFromWebByHttpClient(app, served ? get : none));
		for (Call call : calls) {
			for (int i = 0; i < 2; i++) { // the client allows two connections to a host
				try {
					call.to(false);
					throw new AssertionError("a 404 must fail");
				} catch (RuntimeException e) {
					assertEquals("请求失败", e.getMessage());
				}
			}
			// Had the two failed calls kept their connections, this served call would find none
			// left; its success shows they were given back.
			assertTrue(call.to(true).contains("temperNow"));
		}
	}

	@Test
	public void javaScriptHandsItsTextAndCodeToTheListener() {
		final String[] got = new String[1];
		// The listener gets the text still encoded, with the code appended: "a%20b" and 7 give
		// "a%20b7".
		new JavaScriptObject(RuntimeEnvironment.getApplication(), (text, code) -> got[0] = text + code).returnEncodeStr("a%20b", 7);
		assertEquals("a%20b7", got[0]);
	}
}
