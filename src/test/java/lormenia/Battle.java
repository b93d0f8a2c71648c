/*
 * Prepares a Robocode home and runs one battle on an 800x600 field inside the constructor, which
 * returns only when the battle is over. It copies our compiled classes and the engine's sample
 * robots into the robots folder. A listener then gathers Entangled's printed output and the ids of
 * its bullets in each round, and keeps its final results for the tests to read.
 */
package lormenia;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import robocode.BattleResults;
import robocode.control.BattleSpecification;
import robocode.control.BattlefieldSpecification;
import robocode.control.RobocodeEngine;
import robocode.control.events.BattleAdaptor;
import robocode.control.events.BattleCompletedEvent;
import robocode.control.events.TurnEndedEvent;
import robocode.control.snapshot.IBulletSnapshot;
import robocode.control.snapshot.IRobotSnapshot;
import robocode.control.snapshot.ITurnSnapshot;

/**
 * Lays out a Robocode home under target/, as battle.sh does, and runs a battle in the engine.
 */
class Battle {
    static final File HOME = new File("target/robocode");
    /**
     * Deleted before each battle, so a file found here afterwards was written during this battle.
     */
    static final File EXCEPTIONS = new File(HOME, "robots/lormenia/Entangled.data/exceptions");
    BattleResults entangled;
    StringBuilder out = new StringBuilder();
    // ids of Entangled's bullets, round by round, as the engine saw them
    ArrayList<HashSet<Integer>> fired = new ArrayList<HashSet<Integer>>();

    Battle(int rounds, String opponents) throws Exception {
	File robots = new File(HOME, "robots");
	File classes = new File("target/classes/lormenia");
	new File(robots, "lormenia").mkdirs();
	for (File f : classes.listFiles())
	    Files.copy(f.toPath(), new File(robots, "lormenia/" + f.getName()).toPath(),
		       StandardCopyOption.REPLACE_EXISTING);
	// The sample robots are unpacked from the jar that holds sample.SpinBot.
	JarFile jar = new JarFile(new File(sample.SpinBot.class.getProtectionDomain()
					   .getCodeSource().getLocation().toURI()));
	for (Enumeration<JarEntry> en = jar.entries(); en.hasMoreElements();) {
	    JarEntry e = en.nextElement();
	    if (!e.getName().startsWith("sample/") || e.isDirectory())
		continue;
	    File f = new File(robots, e.getName());
	    f.getParentFile().mkdirs();
	    try (InputStream in = jar.getInputStream(e)) {
		Files.copy(in, f.toPath(), StandardCopyOption.REPLACE_EXISTING);
	    }
	}
	jar.close();
	EXCEPTIONS.delete();

	RobocodeEngine engine = new RobocodeEngine(HOME);
	engine.addBattleListener(new BattleAdaptor() {
		public void onTurnEnded(TurnEndedEvent e) {
		    ITurnSnapshot t = e.getTurnSnapshot();
		    // A round's set is added when its first turn arrives, so fired.get(round) exists
		    // before it is used.
		    while (fired.size() <= t.getRound())
			fired.add(new HashSet<Integer>());
		    for (IRobotSnapshot r : t.getRobots())
			if (r.getName().startsWith("lormenia.Entangled")) {
			    out.append(r.getOutputStreamSnapshot());
			    // A bullet shows in every turn it is in flight, and the set counts each id once.
			    for (IBulletSnapshot bullet : t.getBullets())
				if (bullet.getOwnerIndex() == r.getRobotIndex())
				    fired.get(t.getRound()).add(bullet.getBulletId());
			}
		}

		public void onBattleCompleted(BattleCompletedEvent e) {
		    for (BattleResults r : e.getIndexedResults())
			if (r.getTeamLeaderName().startsWith("lormenia.Entangled"))
			    entangled = r;
		}
	    });
	// The true argument blocks until the battle ends, so entangled and fired are filled once the
	// constructor returns.
	engine.runBattle(new BattleSpecification(rounds, new BattlefieldSpecification(800, 600),
		engine.getLocalRepository("lormenia.Entangled*," + opponents)), true);
	engine.close();
    }
}
