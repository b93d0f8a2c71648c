package lormenia;

import static org.junit.Assert.*;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

public class BattleTest {
    @Test
    public void oneOnOne() throws Exception {
	Battle b = new Battle(3, "sample.SpinBot");
	assertTrue(b.entangled.getBulletDamage() > 0);
	String out = b.out.toString();
	String[] reports = out.split("sample.SpinBot:\n", -1);
	// a report at each win and each death: a bullet in flight can kill the winner
	assertEquals(out, out.split("Entangled\\* (wins the round|has died)", -1).length, reports.length);
	assertTrue(reports[1], reports[1].contains("head on: ") && reports[1].contains("linear: "));
	// the predictors' counts carry across rounds: the last report counts the earlier rounds' shots
	int last = reports.length - 1;
	int earlier = b.fired.get(0).size() + b.fired.get(1).size();
	assertTrue(shots(reports[last]) + " after " + earlier, shots(reports[last]) > earlier);
	assertFalse(Battle.EXCEPTIONS.exists());
    }

    @Test
    public void melee() throws Exception {
	String[] names = {"sample.Walls", "sample.SpinBot", "sample.Tracker", "sample.Crazy"};
	Battle b = new Battle(2, String.join(",", names));
	assertTrue(b.entangled.getBulletDamage() > 0);
	for (String name : names)
	    assertTrue(name, b.out.indexOf(name + ":\n") >= 0);
	assertFalse(Battle.EXCEPTIONS.exists());
    }

    private static int shots(String report) {
	int n = 0;
	Matcher m = Pattern.compile("\\d+/(\\d+) ").matcher(report.split("\n\n")[0]);
	while (m.find())
	    n += Integer.parseInt(m.group(1));
	return n;
    }
}
