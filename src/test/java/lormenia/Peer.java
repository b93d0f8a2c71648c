package lormenia;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;

import robocode.robotinterfaces.peer.IAdvancedRobotPeer;

/**
 * Robocode's robot peer for tests without a battle: getters answer from values, keyed by the
 * peer's method name, and each call's first argument is kept in calls.
 */
class Peer implements InvocationHandler {
    HashMap values = new HashMap();
    HashMap calls = new HashMap();

    /**
     * An Entangled on an 800x600 field at (400, 300), set up as run() does before its loop.
     */
    Entangled robot() {
	values.put("getX", 400.0);
	values.put("getY", 300.0);
	values.put("getBattleFieldWidth", 800.0);
	values.put("getBattleFieldHeight", 600.0);
	Entangled ent = new Entangled();
	ent.setPeer((IAdvancedRobotPeer)Proxy.newProxyInstance(getClass().getClassLoader(),
		new Class[] {IAdvancedRobotPeer.class}, this));
	Entangled.me = ent;
	Entangled.name2pred = new HashMap();
	ent.fieldW = 800;
	ent.fieldH = 600;
	ent.fieldW_2 = 400;
	ent.fieldH_2 = 300;
	ent.self = new Being();
	ent.self.x = 400;
	ent.self.y = 300;
	ent.emgr = new EnemyMgr();
	ent.bmgr = new BulletMgr();
	return ent;
    }

    public Object invoke(Object proxy, Method m, Object[] args) {
	calls.put(m.getName(), args == null ? null : args[0]);
	Object v = values.get(m.getName());
	Class t = m.getReturnType();
	if (v != null || !t.isPrimitive())
	    return v;
	return t == double.class ? (Object)0.0 : t == int.class ? (Object)0 : t == long.class
	    ? (Object)0L : t == boolean.class ? (Object)false : null;
    }
}
