/*
 * Builds and shows a modal, always-on-top, fixed-size About dialog with logos and an HTML text
 * that gives the form's action (CBData.medida), its version and the running Java VM version. All
 * the building happens in jbInit, which the constructor calls and which ends by making the dialog
 * visible. Because the dialog is modal, that call blocks until the dialog closes, so the
 * constructor returns only then. The components sit on a white panel with a null layout and
 * explicit bounds.
 */
package fme;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

//=======================================================================================================================
public class fmeAcerca extends JDialog
{
	private  JPanel		jPanel_Acerca;
    private  JLabel 	jLabel_Funcao;
    private  JLabel 	jLabel_GPP;
    private  JLabel 	jLabel_Proder		= null;
    private  JLabel 	jLabel_Europa		= null;
	private  JLabel 	jLabel_Leader		= null;
    //===================================================================================================================
    public fmeAcerca()
    //===================================================================================================================
    {
        // Any exception while building is printed and swallowed, so the constructor still returns,
        // and the dialog may be incomplete or never shown.
        try
        {
			jbInit();
        }
        catch(Exception e) {e.printStackTrace();}
    }
    //===================================================================================================================
    private void jbInit() throws Exception
    //===================================================================================================================
    {	//---------------------------------------------------------------------------------------------------------------
		// With a null layout, each component appears only where its setBounds puts it.
		getContentPane().setLayout(null);
		//---------------------------------------------------------------------------------------------------------------
		jPanel_Acerca = new JPanel();
		jPanel_Acerca.setBackground(Color.white);
		jPanel_Acerca.setBounds(2, 4, 328, 332);
		jPanel_Acerca.setLayout(null);
		jPanel_Acerca.setBorder(null);
		//---------------------------------------------------------------------------------------------------------------
		setSize(new Dimension(340,360));
		setAlwaysOnTop(true);
		setModal(true);
		setResizable(false);
		setTitle("Acerca do Formulário");
		setLocation
		(	Toolkit.getDefaultToolkit().getScreenSize().width /2-this.getSize().width /2,
			Toolkit.getDefaultToolkit().getScreenSize().height/2-this.getSize().height/2
		);
		//---------------------------------------------------------------------------------------------------------------
 		jLabel_GPP = new JLabel();
 		jLabel_GPP.setBounds(201, 284, 117, 40);
 		// Icons are loaded as class-path resources relative to fmeFrame's package.
 		jLabel_GPP.setIcon(new ImageIcon(fmeFrame.class.getResource("logo_MADRP.gif")));
 		jLabel_GPP.setHorizontalAlignment(SwingConstants.CENTER);
 		//---------------------------------------------------------------------------------------------------------------
 		String msg = "";
 		// A JLabel renders text that starts with <html> as HTML, which gives centred lines and
 		// mixed font sizes.
 		msg += "<html>";
 		msg += "<div align='center' >";
 		msg += "<strong><font size=3>Formulário Electrónico de Candidatura ao</font>";
		msg += "<br><br><font size=5>PRODER (Acção "+CBData.medida+")</font></strong>";
		msg += "<br><br>";
 		msg += "Versão 2.00 de 2010-11-30";
 		msg += "<br>";
 		// Read from the JVM running the form rather than fixed in the text.
 		msg += "Java V.M.: " + System.getProperty("java.vm.version");
 		msg += "<br>";
 		msg += "GPP © 2007-2010";

 		msg += "</div>";
 		msg += "</html>";
        //---------------------------------------------------------------------------------------------------------------
        jLabel_Funcao = new JLabel();
        // The text block sits between the top logo (y 8 to 107) and the bottom logos at y 284.
        jLabel_Funcao.setBounds(8, 120, 312, 156);
        jLabel_Funcao.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel_Funcao.setFont(fmeFrame.letra);
        jLabel_Funcao.setText(msg);
		//---------------------------------------------------------------------------------------------------------------
 		jLabel_Europa = new JLabel();
 		jLabel_Europa.setBounds(8, 284, 145, 40);
 		jLabel_Europa.setIcon(new ImageIcon(fmeFrame.class.getResource("logo_UE.JPG")));
 		jLabel_Europa.setHorizontalAlignment(SwingConstants.CENTER);
		//---------------------------------------------------------------------------------------------------------------
 		jLabel_Proder = new JLabel();
 		jLabel_Proder.setBounds(10, 8, 309, 99);
 		jLabel_Proder.setIcon(new ImageIcon(fmeFrame.class.getResource("logo_PRODER.png")));
 		jLabel_Proder.setHorizontalAlignment(SwingConstants.CENTER);
 		//---------------------------------------------------------------------------------------------------------------
 		jLabel_Leader = new JLabel();
 		jLabel_Leader.setBounds(10, 8, 309, 99);
 		jLabel_Leader.setIcon(new ImageIcon(fmeFrame.class.getResource("logo_Leader.png")));
 		jLabel_Leader.setHorizontalAlignment(SwingConstants.CENTER);
		//---------------------------------------------------------------------------------------------------------------
        jPanel_Acerca.add(jLabel_GPP      , null);
        jPanel_Acerca.add(jLabel_Funcao   , null);
        jPanel_Acerca.add(jLabel_Proder   , null);
		jPanel_Acerca.add(jLabel_Europa   , null);
		//---------------------------------------------------------------------------------------------------------------
		getContentPane().add(jPanel_Acerca, null);
		//---------------------------------------------------------------------------------------------------------------
		setVisible(true);
    }
}
//=======================================================================================================================
