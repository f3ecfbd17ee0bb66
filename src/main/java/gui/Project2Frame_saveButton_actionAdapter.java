/*
 * Routes every ActionEvent it receives to saveButton_actionPerformed on the frame given at
 * construction, passing the event unchanged.
 */
package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Project2Frame_saveButton_actionAdapter implements ActionListener{
   Project2Frame adaptee;

   Project2Frame_saveButton_actionAdapter(Project2Frame adaptee){
      this.adaptee=adaptee;
   }
   public void actionPerformed(ActionEvent e){
      adaptee.saveButton_actionPerformed(e);
   }
}
