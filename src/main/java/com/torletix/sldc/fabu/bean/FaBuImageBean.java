package com.torletix.sldc.fabu.bean;

import java.io.Serializable;
import java.util.List;

public class FaBuImageBean implements Serializable {
}
