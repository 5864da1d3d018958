/*
 * Stores the value from the two-argument a callback into the dialog's adSwitch, ignoring the key;
 * the one-argument form does nothing.
 */
package cydavio.PlumFlowerI;

class NumberDialogCallback implements net.youmi.android.l.a
{
  final actNumberDialog dialog;

  NumberDialogCallback(actNumberDialog numberDialog)
  {
    this.dialog = numberDialog;
  }

  @Override
  public void a(String key)
  {
  }

  @Override
  public void a(String key, String value)
  {
    this.dialog.adSwitch = value;
  }
}
