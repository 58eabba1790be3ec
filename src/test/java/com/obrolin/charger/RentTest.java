package com.obrolin.charger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import stubs.backend.BackendServer;
import stubs.host.Host;

@RunWith(RobolectricTestRunner.class)
public class RentTest {
  private BackendServer server;

  @Before
  public void setUp() {
    server = Host.startBackend();
  }

  @After
  public void tearDown() {
    System.clearProperty(QRCodeView.IMAGE_PROPERTY);
    server.stop();
  }

  /** Points the scanner stand-in at a QR image made from the text. */
  static void showQr(String text) throws Exception {
    BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
    BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
    for (int x = 0; x < m.getWidth(); x++) {
      for (int y = 0; y < m.getHeight(); y++) {
        img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
      }
    }
    File f = File.createTempFile("qr", ".png");
    f.deleteOnExit();
    ImageIO.write(img, "png", f);
    System.setProperty(QRCodeView.IMAGE_PROPERTY, f.getPath());
  }

  @Test
  public void rentAPowerBank() throws Exception {
    Host host = AppRun.loggedIn(AppRun.ALICE, AppRun.ALICE_PASSWORD);
    showQr("https://app.example/qr?id=PB-0001&type=1");
    host.tap("ll_scan");
    host.settle(3000);
    System.out.println(host.screens());
    System.out.println(host.texts());
    host.tap("tv_pay_prepay");
    host.settle(8000);
    System.out.println(host.screens());
    System.out.println(host.texts());
  }
}
