package lormenia;

public abstract class Fire {
  public abstract void update();
  public void goTease() {
  }
}
