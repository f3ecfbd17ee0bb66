/*
 * Routes every ActionEvent it receives to openButton_actionPerformed on the frame given at
 * construction, passing the event unchanged.
 */
package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Project2Frame_openButton_actionAdapter implements ActionListener{
   Project2Frame adaptee;

   Project2Frame_openButton_actionAdapter(Project2Frame adaptee){
      this.adaptee=adaptee;
   }
   public void actionPerformed(ActionEvent e){
      adaptee.openButton_actionPerformed(e);
   }
}
