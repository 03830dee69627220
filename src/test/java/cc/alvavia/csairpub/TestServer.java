/*
 * Writes a small store into a new temporary directory and starts AirQualityServer on port 60001
 * with it, so tests know exactly which values the app receives. The versionCode argument goes into
 * release.properties and lets a test choose whether the served release is offered as an update.
 */
package cc.alvavia.csairpub;

import airquality.AirQualityServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Starts the server stand-in on the app's defaultIp port with a small store written here. */
public class TestServer {

	public static AirQualityServer start(int versionCode) throws Exception {
		File dir = Files.createTempDirectory("store").toFile();
		// day is an offset from today. Yesterday has hours 10 and 11 with AQI 40 and 70, and
		// today's hour 0 has AQI 160, PM2.5 121 and primary PM2.5.
		write(dir, "hours.csv", "day,hour,aqi,pm25,pm10,no2,o3,so2,co,primary\n"
				+ "-1,10,40,20,30,11,50,5,0.5,\n-1,11,70,50,60,21,60,7,0.8,PM2.5\n0,0,160,121,130,40,20,9,1.2,PM2.5\n");
		write(dir, "weather.csv", "cityCode,cityName,temperNow,humidity,windDir,windPower\n320581,常熟,12,65%,东北风,3级\n");
		StringBuilder f = new StringBuilder("day,Day_PicName,night_tempPicName,Day_temper,night_temper,Day_weather,"
				+ "night_weather,Day_windDir,Day_windPower,night_windDir,night_windPower\n");
		// Days -1 to 7 give nine rows. Even days are sunny, and odd ones are cloudy by day and
		// foggy at night; -1 % 2 is -1 in Java, so yesterday takes the odd branch. The day
		// temperature is 10 + day and the night temperature is day, so today reads 10 and 0.
		for (int day = -1; day <= 7; day++) {
			f.append(day).append(day % 2 == 0 ? ",sun-white@2x,sun-night-white@2x," : ",cloudy1-white@2x,fog-night-white@2x,")
					.append(10 + day).append(',').append(day).append(day % 2 == 0 ? ",晴,晴" : ",多云,雾").append(",东风,3级,北风,2级\n");
		}
		write(dir, "forecast.csv", f.toString());
		write(dir, "release.properties", "bundleID=cc.alvavia.csairpub\nappType=0\nversionCode=" + versionCode
				+ "\nupdateMessage=new release\napk=app.apk\n");
		write(dir, "app.apk", "apk bytes");
		return AirQualityServer.start(60001, dir);
	}

	private static void write(File dir, String name, String text) throws Exception {
		Files.write(new File(dir, name).toPath(), text.getBytes(StandardCharsets.UTF_8));
	}
}
