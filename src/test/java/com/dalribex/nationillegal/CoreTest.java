/*
 * Runs app start-ups under Robolectric against the backend and checks what they leave in the
 * database and cookie store. A first start stores each data set at its newer version, and a second
 * start downloads only the sets whose stored version is older. The server's session cookie is
 * stored and sent back, and a login outlives a restart until logout. Every test first calls
 * firstStart so that later steps find a filled database. Then restart clears two static fields and
 * secondStart launches the splash with the guide marked as seen.
 */
package com.dalribex.nationillegal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.TextView;

import com.dalribex.nationillegal.main.MainActivity;
import com.dalribex.nationillegal.main.WelcomActivity;
import com.dalribex.nationillegal.utils.CookieDBManager;

import org.apache.http.cookie.Cookie;
import org.junit.Test;

import java.time.Duration;

/** Issue 3, app core: the data update of a start, the session cookie, and the login kept over a restart. */
public class CoreTest extends AppHarness {

	@Test
	public void firstStartDownloadsAndStoresTheNewerDataSets() {
		firstStart();
		// The CASE gives each set its expected version, 4 for the restriction set and 3 for the
		// others, so the count reaches 5 only if all five rows were updated.
		assertEquals("all five sets are newer than the shipped versions 0", 5,
				count("select count(*) from PlistTable where plistversion = case plistCode when 'xianxing' then '4' else '3' end"));
		assertEquals(1, count("select count(*) from citys where cityName='北京市' and carHead='京A' and parentCode='110000'"));
		assertEquals(1, count("select count(*) from weathercitys where cityCode=101010100 and citylevel=1"));
		assertEquals(1, count("select count(*) from CarBrand where BrandName='奥迪'"));
		assertEquals(1, count("select count(*) from InsuranceCompany where InsuranceName='中国人保'"));
		// Joins each city to its periods and each period to its rules, so the count is the number
		// of period-rule pairs for the city.
		assertEquals("restriction periods of Beijing with their rules", 5, count("select count(*) from limitcity c join daterule d"
				+ " on d.cityId=c.cityId join limtrule r on r.dateId=d.dateId where c.cityname='北京'"));
	}

	@Test
	public void secondStartDownloadsNothingNew() throws Exception {
		firstStart();
		// A local edit that a re-download of the insurer set would overwrite; if it survives, the
		// set was not fetched again.
		CookieDBManager.getInstance().getNdb().execSQL("update InsuranceCompany set InsuranceName='改过' where InsuranceName='中国人保'");
		secondStart();
		assertEquals("the stored versions are the newest: the changed row is left alone", 1,
				count("select count(*) from InsuranceCompany where InsuranceName='改过'"));
	}

	@Test
	public void aNewerDataSetReplacesTheStoredOne() throws Exception {
		firstStart();
		SQLiteDatabase db = CookieDBManager.getInstance().getNdb();
		// Lowering the stored restriction version to 3 makes it older than the server's 4, so only
		// that set should be fetched; the other edits show which tables get rewritten.
		db.execSQL("update PlistTable set plistversion='3' where plistCode='xianxing'");
		db.execSQL("update limitcity set cityname='改过' where cityname='北京'");
		db.execSQL("update limtrule set odd='改过'");
		db.execSQL("update InsuranceCompany set InsuranceName='改过' where InsuranceName='中国人保'");
		secondStart();
		// The download runs after the splash has moved on, so the test polls instead of asserting
		// at once.
		waitFor("the newer rules stored", () -> count("select count(*) from PlistTable where plistversion='4'") == 1);
		assertEquals("only the newer set is downloaded", 1, count("select count(*) from InsuranceCompany where InsuranceName='改过'"));
		assertEquals(1, count("select count(*) from limitcity where cityname='北京'"));
		assertEquals(5, count("select count(*) from daterule d join limtrule r on r.dateId=d.dateId where d.cityId='101010100'"));
		// Zero rows still marked shows that every rule row was replaced, not just that new rows
		// were added beside the edited ones.
		assertEquals("the rules of the stored periods are the newer ones", 0, count("select count(*) from limtrule where odd='改过'"));
	}

	@Test
	public void serverCookieIsKeptAndSentBack() throws Exception {
		firstStart();
		// The cookie is read only after the start has located its city.
		waitFor("the located city", () -> Constants.getLocation() != null);
		String session = session();
		assertNotNull("the server's session cookie is kept", session);
		secondStart();
		// the server sets a new session whenever a request comes without one
		assertEquals("the next requests carried the kept cookie", session, session());
	}

	@Test
	public void loginSurvivesARestartUntilLogout() throws Exception {
		firstStart();
		loginOnScreen("13800001001");

		restart();
		MainActivity main = launch(MainActivity.class);
		main.findViewById(R.id.self_center).performClick();
		// Both counts reading "0" show that the Me tab got its answer from the server after the
		// restart.
		waitFor("the Me tab's counts", () -> "0".equals(text(main, R.id.mytextorder)) && "0".equals(text(main, R.id.mytextcous)));
		// The masking keeps the first three and last three digits: 13800001001 becomes
		// 138*****001.
		assertEquals("138*****001", text(main, R.id.userphone));
		main.findViewById(R.id.tv_quit).performClick();
		restart();
		// The flag is read after a second restart, so the logout must have cleared the stored
		// login and not only static state.
		assertFalse(Constants.hashLogin());
	}

	/** a later start of the app: guide already seen, so the splash asks for the startup ad and goes on */
	private static void secondStart() throws Exception {
		restart();
		// A saved guide version of 1 makes the splash skip the guide.
		App.getPreferenceManager().saveInt("guide_version", 1);
		WelcomActivity welcome = launch(WelcomActivity.class);
		// Advances the main looper past the splash's delay.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		waitFor("the splash going on", () -> shadowOf(welcome).peekNextStartedActivity() != null);
		settle();
	}

	/** a new process: static state goes, preferences and databases stay */
	private static void restart() throws Exception {
		// Lets pending answers land before the statics they write are cleared.
		settle();
		// Clearing these makes the next use build them again, as in a new process.
		setStatic(Constants.class, "userInfo", null);
		setStatic(CookieDBManager.class, "instance", null);
	}

	private static String text(MainActivity main, int id) {
		TextView view = (TextView) main.findViewById(id);
		// Returns null when the view is not in the current layout, so a waitFor condition keeps
		// polling instead of throwing.
		return view == null ? null : view.getText().toString();
	}

	private static String session() {
		// Returns the value of the first stored cookie named JSESSIONID, or null when there is
		// none.
		for (Cookie c : CookieDBManager.getInstance().getAllCookies()) {
			if (c.getName().equals("JSESSIONID")) {
				return c.getValue();
			}
		}
		return null;
	}
}
