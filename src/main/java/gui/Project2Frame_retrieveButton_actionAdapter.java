/*
 * Routes every ActionEvent it receives to retrieveButton_actionPerformed on the frame given at
 * construction, passing the event unchanged.
 */
package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Project2Frame_retrieveButton_actionAdapter implements ActionListener{
   Project2Frame adaptee;

   Project2Frame_retrieveButton_actionAdapter(Project2Frame adaptee){
      this.adaptee=adaptee;
   }
   public void actionPerformed(ActionEvent e){
      adaptee.retrieveButton_actionPerformed(e);
   }
}
